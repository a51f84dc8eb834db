package app.library;
import kotlin.jvm.internal.Intrinsics;


import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GenreAdapter;
import app.databinding.FragmentGenresBinding;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

/**
 * Shows the genres as a list, or the no-genres text when the list is empty. It touches views, so
 * it must run on the UI thread.
 */
public final class ShowGenresRunnable implements Runnable {

    public final ArrayList genresList;
    public final GenresFragment owner;

    public ShowGenresRunnable(ArrayList genresList, GenresFragment owner) {
        this.genresList = genresList;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Get values
        ArrayList genres = this.genresList;
        GenresFragment fragment = this.owner;

        // Verify we are not null
        Intrinsics.checkNotNullParameter(genres, "$genresList");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The screen may have been left after the list was posted; there is then nothing to fill.
        if (!fragment.isAdded()) return;

        // Now check if the genresList was empty
        if (!genres.isEmpty()) {
            // Get current binding
            FragmentGenresBinding binding = fragment.binding;

            // Hide emptyText if we have genres
            if (binding != null) {
                binding.emptyText.setVisibility(View.GONE);

                // Re-read binding
                binding = fragment.binding;
                // binding is read again before each use. Every read that finds null ends in throw
                // null, which is a NullPointerException.
                if (binding != null) {
                    // Set the layout
                    RecyclerView recyclerView = binding.recyclerView;
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);

                    // Get activity
                    androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();

                    // Create callback for OpenGenresAction
                    OpenGenresAction callback = new OpenGenresAction(fragment);

                    // Create new GenreAdapter
                    RecyclerView.Adapter adapter = new GenreAdapter(activity, genres, callback);

                    // Re-read binding
                    binding = fragment.binding;
                    if (binding != null) {
                        // Set the final adapter and assign it
                        binding.recyclerView.setAdapter(adapter);
                        // Replaced on every non-empty run. An empty list leaves the previous
                        // adapter and recycler untouched.
                        fragment.adapter = (GenreAdapter) adapter;
                    } else {
                        // binding (null check exception)
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // binding (null check exception)
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // binding is null, throw exception
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Set binding and set the text if no genres found
            FragmentGenresBinding binding = fragment.binding;
            // An empty list only sets and shows the empty text. The recycler keeps whatever it had
            // before.
            if (binding != null) {
                // SetText on emptyText to genre not found
                binding.emptyText.setText(fragment.requireContext().getString(R.string.no_genres));

                // Show emptyText
                binding = fragment.binding;
                if (binding != null) {
                    // Final call to setVisibility
                    binding.emptyText.setVisibility(View.VISIBLE);
                } else {
                    // binding (null check exception)
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // binding is null, throw exception
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
