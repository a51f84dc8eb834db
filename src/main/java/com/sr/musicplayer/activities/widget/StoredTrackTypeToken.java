/*
 * Supplies the Track type to Gson when onReceive parses the stored track.
 */
package com.sr.musicplayer.activities.widget;

import app.model.Track;

import com.google.gson.reflect.TypeToken;

public final class StoredTrackTypeToken extends TypeToken<Track> {
}
