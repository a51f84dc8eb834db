package com.sr.musicplayer.activities;

import app.model.Track;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson type token used to read a Track from the "track" intent extra.
 */
public final class TrackTypeToken extends TypeToken<Track> {
    // The token's type, read as a field by CurrentTrackActivity.
    public final Type type = getType();
}
