/*
 * Applies an already loaded artist list to the artists screen: it hides the loading view, shows or
 * hides the empty message and image, writes the count and installs an ArtistAdapter on the
 * recycler view. It returns early when the fragment is no longer added. fragment.binding is read
 * again before each use. Any null read throws UninitializedPropertyAccessException through
 * Intrinsics rather than skipping the update.
 */
package app.library;
import kotlin.jvm.internal.Intrinsics;


import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.musicplayer.mp3player.music.player.tet.R;

import app.adapter.ArtistAdapter;
import app.databinding.FragmentArtistsBinding;

import java.util.ArrayList;

public final class ArtistsUpdateRunnable implements Runnable {
    /**
     * Raw list passed as it is to the ArtistAdapter; its size also gives the count text.
     */
    public final ArrayList artists;
    public final ArtistsFragment fragment;

    public ArtistsUpdateRunnable(ArtistsFragment fragment, ArrayList artists) {
        this.fragment = fragment;
        this.artists = artists;
    }

    @Override
    public final void run() {
        ArtistsFragment fragment = this.fragment;
        ArrayList artists = this.artists;
        // Either check throws if its field is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(artists, "$artists");
        // The screen may have been left after the list was posted; there is then nothing to fill.
        if (!fragment.isAdded()) return;
        FragmentArtistsBinding binding = fragment.binding;
        if (binding != null) {
            binding.loadingView.setVisibility(View.GONE);
            // For an empty list, the message is set to no_items_found and both the message and the
            // empty image are shown.
            if (artists.isEmpty()) {
                binding = fragment.binding;
                if (binding != null) {
                    binding.messageText.setText(fragment.requireContext().getString(R.string.no_items_found));
                    binding = fragment.binding;
                    if (binding != null) {
                        binding.messageText.setVisibility(View.VISIBLE);
                        binding = fragment.binding;
                        if (binding != null) {
                            binding.emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // A non-empty list hides both, so a screen that showed the empty state before is
                // cleared.
                binding = fragment.binding;
                if (binding != null) {
                    binding.messageText.setVisibility(View.GONE);
                    binding = fragment.binding;
                    if (binding != null) {
                        binding.emptyImage.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            binding = fragment.binding;
            if (binding != null) {
                // With three artists this reads as the number_of_artist string followed by " (3)";
                // an empty list gives " (0)".
                binding.countText.setText(fragment.getResources().getString(R.string.number_of_artist) + " (" + artists.size() + ')');
                binding = fragment.binding;
                if (binding != null) {
                    // A fresh LinearLayoutManager is set on every run.
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                    FragmentActivity activity = fragment.requireActivity();
                    ArtistOptionsHandler artistOptionsHandler = new ArtistOptionsHandler(fragment);
                    OpenArtistLambda openArtistLambda = new OpenArtistLambda(fragment);
                    // Rows open through OpenArtistLambda and options go to ArtistOptionsHandler,
                    // both bound to the fragment.
                    ArtistAdapter artistAdapter = new ArtistAdapter(activity, artists, openArtistLambda, artistOptionsHandler);
                    binding = fragment.binding;
                    if (binding != null) {
                        binding.recyclerView.setAdapter(artistAdapter);
                        // Kept on the fragment only after the recycler view has it.
                        fragment.adapter = artistAdapter;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Reached when binding was already null right after the isAdded check.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
