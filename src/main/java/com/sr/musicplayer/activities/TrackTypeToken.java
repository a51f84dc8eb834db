package com.sr.musicplayer.activities;

import app.model.Track;

import ea.TypeToken;

/**
 * Gson type token used to read a Track from the "track" intent extra.
 */
public final class TrackTypeToken extends TypeToken<Track> {
}
