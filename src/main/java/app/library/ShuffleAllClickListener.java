/*
 * Handles clicks on the songs screen's shuffle-all control. It shuffles the adapter's trackList in
 * place, reruns buildDisplayList when showAds is set, redraws all rows and shows a toast. A
 * missing adapter or an empty list gets only the empty-list toast.
 */
package app.library;

import android.view.View;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;

import app.adapter.TrackListAdapter;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class ShuffleAllClickListener implements View.OnClickListener {
    public final SongsFragment fragment;

    @Override
    public final void onClick(View view) {
        SongsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TrackListAdapter adapter = fragment.adapter;
        if (adapter != null && !adapter.trackList.isEmpty()) {
            TrackListAdapter innerAdapter = fragment.adapter;
            if (innerAdapter != null) {
                Collections.shuffle(innerAdapter.trackList);
                // With ads on, the adapter's display list is rebuilt after the shuffle so it
                // follows the new trackList order.
                if (innerAdapter.showAds) {
                    innerAdapter.buildDisplayList();
                }
                innerAdapter.notifyDataSetChanged();
            }
            Toast.makeText(fragment.requireContext(), fragment.requireActivity().getResources().getString(R.string.shuffle_all), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.requireContext(), fragment.requireContext().getResources().getString(R.string.song_list_is_empty), Toast.LENGTH_SHORT).show();
        }
    }

    public ShuffleAllClickListener(SongsFragment fragment) {
        this.fragment = fragment;
    }
}
