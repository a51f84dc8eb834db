/*
 * Forwards a click on a genre row to the adapter's callback, together with the Genre captured when
 * the row was bound.
 */
package app.adapter;

import android.view.View;

import app.model.Genre;
import kotlin.jvm.internal.Intrinsics;

public final class GenreClickListener implements View.OnClickListener {

    public final GenreAdapter adapter;
    public final Genre genre;

    public GenreClickListener(GenreAdapter adapter, Genre genre) {
        this.adapter = adapter;
        this.genre = genre;
    }

    @Override
    public final void onClick(View view) {
        GenreAdapter genreAdapter = this.adapter;
        Genre genre = this.genre;
        Intrinsics.checkNotNullParameter(genreAdapter, "this$0");
        Intrinsics.checkNotNullParameter(genre, "$srGenres");
        // callback is read from the adapter at click time, so replacing it on the adapter also
        // affects listeners that already exist.
        genreAdapter.callback.invoke(genre);
    }
}
