package com.sr.musicplayer.activities.widget;

import app.model.Track;

import ea.a_2;

/**
 * Fixes the type argument to Track; SRWidget.bindTrackInfo parses the saved track with it.
 */
public final class PrefsTrackTypeToken extends a_2<Track> {
}
