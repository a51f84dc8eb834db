package com.sr.musicplayer.activities;

import app.model.Genre;

import com.google.gson.reflect.TypeToken;

/**
 * Captures the Genre type for Gson. Despite the name, it maps a single Genre, not a list.
 */
public final class GenresListType extends TypeToken<Genre> {

    public GenresListType() {
    }
}
