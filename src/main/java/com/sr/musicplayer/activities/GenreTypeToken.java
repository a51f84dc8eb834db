/*
 * The subclass fixes Genre as TypeToken's type argument, which Gson reads back through getType.
 */
package com.sr.musicplayer.activities;

import app.model.Genre;

import com.google.gson.reflect.TypeToken;

/**
 * Captures the Genre type for Gson: one Genre, as GenresSubActivity reads it from its extra.
 */
public final class GenreTypeToken extends TypeToken<Genre> {

    public GenreTypeToken() {
    }
}
