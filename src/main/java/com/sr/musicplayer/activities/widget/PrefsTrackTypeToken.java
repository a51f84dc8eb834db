/*
 * Supplies the Track type to Gson when bindTrackInfo parses the saved track.
 */
package com.sr.musicplayer.activities.widget;

import app.model.Track;

import com.google.gson.reflect.TypeToken;

public final class PrefsTrackTypeToken extends TypeToken<Track> {
}
