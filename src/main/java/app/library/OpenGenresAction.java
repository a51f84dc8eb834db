package app.library;

import android.content.Intent;

import com.sr.musicplayer.activities.GenresSubActivity;

import json.JsonConverter;

public final class OpenGenresAction extends ob.h_2 implements nb.l_2 {

    public final GenresFragment fragment;

    public OpenGenresAction(GenresFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * The clicked item reaches GenresSubActivity as JSON text under the "genres" extra, so the
     * activity gets a copy, not the object itself.
     */
    @Override
    public Object f(Object object) {
        a9.b_2.k(object, "it");

        // Create intent to launch GenresSubActivity
        Intent intent = new Intent(this.fragment.i(), GenresSubActivity.class);

        JsonConverter converter = new JsonConverter();

        // Serialize the genre into the extra
        intent.putExtra("genres", converter.toJson(object));

        // Start GenresSubActivity
        this.fragment.startActivity(intent);
        return eb.g_2.a;
    }
}
