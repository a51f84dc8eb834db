/*
 * Shows the list of genres. onCreateView inflates the layout and builds the binding by hand,
 * failing if a required child view is missing. onViewCreated starts a background loader that
 * queries media store genres, loads each genre's songs from its members URI, sorts the result with
 * ModelSorter and, if the fragment is still attached, posts ShowGenresRunnable to the UI thread.
 * refreshViews redraws through the adapter when one exists.
 */
package app.library;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapter.GenreAdapter;
import app.data.media.MediaStoreQuery;
import app.databinding.FragmentGenresBinding;
import app.model.Genre;
import app.music.support.MediaUtils;
import app.solver.ModelSorter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GenresFragment extends BaseThemedFragment {
    public FragmentGenresBinding binding;
    public GenreAdapter adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public GenresFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_genres, container, false);
        // The cast requires the layout root to be a RelativeLayout, which is passed both as the
        // binding root and as the second constructor argument.
        RelativeLayout relativeLayout = (RelativeLayout) inflate;
        // missingViewId holds the id being looked up, so the exception below names the child view that is
        // missing.
        int missingViewId = R.id.genres_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.genres_list);
        if (recyclerView != null) {
            missingViewId = R.id.message;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.message);
            if (textView != null) {
                this.binding = new FragmentGenresBinding(relativeLayout, relativeLayout, recyclerView, textView);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
                return relativeLayout;
            }
        }
        // For example, if genres_list is found but message is not, the id has already moved on to
        // message, so the exception names message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingViewId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The value stored under the artist_sorting key, default 1, is copied into the static
        // Genre.sortMode before loading.
        Genre.sortMode = getSaveValues().prefs.getInt("artist_sorting", 1);

        // A new list is made for each onViewCreated. The loader fills it off the main thread and
        // then hands this same list to ShowGenresRunnable.
        final ArrayList genres = new ArrayList();
        // Loads the genres and their songs off the main thread
        final class GenreLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                String[] genreProjection = {"name", "_id"};

                // If the fragment is already detached, the loader does nothing and posts nothing.
                if (GenresFragment.this.getContext() != null && GenresFragment.this.isAdded()) {
                    Cursor genreCursor = GenresFragment.this.requireActivity().getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, genreProjection, null, null, null);
                    // A null cursor or an empty result skips the loop, but the empty list is still
                    // sorted and, if the fragment is attached, posted.
                    if (genreCursor != null && genreCursor.moveToFirst()) {
                        do {
                            // Each row has its own try block, so a failing row drops only that
                            // genre: a null name or id fails the not-null checks, and an id that
                            // is not a decimal number fails Long.parseLong. For example, rows with
                            // ids 5 and 9, where 9 has a null name, yield only genre 5.
                            try {
                                int nameIndex = genreCursor.getColumnIndexOrThrow("name");
                                String genreName = genreCursor.getString(nameIndex);
                                Intrinsics.checkNotNullExpressionValue(genreName, "genreCursor.getString(index)");

                                int idIndex = genreCursor.getColumnIndexOrThrow("_id");
                                String genreIdStr = genreCursor.getString(idIndex);
                                Intrinsics.checkNotNullExpressionValue(genreIdStr, "genreCursor.getString(index)");

                                long genreId = Long.parseLong(genreIdStr);
                                Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external", genreId);

                                Genre genre = new Genre(genreId, genreName, null, 4);
                                // Songs are queried once per genre, so the loader runs one extra
                                // query for every genre row.
                                genre.songList = MediaStoreQuery.Queries.songsFromUri(GenresFragment.this.requireContext(), uri);

                                genres.add(genre);
                            } catch (Exception e) {
                            }
                        } while (genreCursor.moveToNext());
                    }
                    // The cursor is closed after all rows are read, whether or not any row
                    // succeeded.
                    if (genreCursor != null) genreCursor.close();

                    ModelSorter.sort(genres);

                    // Checked again after the slow queries, since the fragment may have detached
                    // in the meantime.
                    if (GenresFragment.this.getActivity() != null && GenresFragment.this.isAdded()) {
                        Activity activity = GenresFragment.this.requireActivity();
                        ArrayList arrayList = genres;
                        GenresFragment fragment = GenresFragment.this;
                        activity.runOnUiThread(new ShowGenresRunnable(arrayList, fragment));
                    }
                }

                return Unit.INSTANCE;
            }

            GenreLoader() {
                super(0);
            }
        }
        MediaUtils.runOffMainThread(new GenreLoader());
    }

    @Override
    public void refreshViews() {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
