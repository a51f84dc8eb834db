/*
 * A one-argument click callback that opens GenresSubActivity for the tapped genre, sending the
 * whole object as Gson JSON text under the "genres" extra.
 */
package app.library;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import android.content.Intent;

import com.sr.musicplayer.activities.GenresSubActivity;

import com.google.gson.Gson;

public final class OpenGenresAction extends Lambda implements Function1 {

    public final GenresFragment fragment;

    public OpenGenresAction(GenresFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object object) {
        // A null argument throws NullPointerException here, before any intent is built.
        Intrinsics.checkNotNullParameter(object, "it");

        // Create intent to launch GenresSubActivity
        Intent intent = new Intent(this.fragment.getActivity(), GenresSubActivity.class);

        // Gson serializes the argument by its runtime class fields, so any object type is
        // accepted.
        Gson converter = new Gson();

        // Serialize the genre into the extra
        intent.putExtra("genres", converter.toJson(object));

        // Start GenresSubActivity
        this.fragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
