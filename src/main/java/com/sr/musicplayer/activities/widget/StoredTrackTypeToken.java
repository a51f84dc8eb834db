package com.sr.musicplayer.activities.widget;

import app.model.Track;

import ea.a_2;

/**
 * Fixes the type argument to Track; SRWidget.onReceive parses the stored track with it.
 */
public final class StoredTrackTypeToken extends a_2<Track> {
}
