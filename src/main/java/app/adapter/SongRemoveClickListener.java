/*
 * Removes a tapped row from SongAdapter.songs unless it is the track held in
 * SRPlayMusicService.currentTrack; in that case a toast is shown and nothing changes. For a
 * removable row, the list, the caller's count label and the adapter refresh are all updated on the
 * calling thread. A RemoveFromQueueTask carrying the adapter and the Track is then handed to
 * MediaUtils.runOffMainThread.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;

import app.model.Track;
import app.music.support.MediaUtils;

public final class SongRemoveClickListener implements View.OnClickListener {
    public final SongAdapter.SongViewHolder holder;
    public final SongAdapter adapter;

    public SongRemoveClickListener(SongAdapter.SongViewHolder holder, SongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The position is read once, so the lookup and the removal act on the same index.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            try {
                Track track = adapter.songs.get(position);
                Track currentTrack = SRPlayMusicService.currentTrack;
                if (currentTrack == null || track.mediaStoreId != currentTrack.mediaStoreId) {
                    // The list shrinks first so the label shows the new size: 10 songs become 9
                    // before the task is queued. The task gets the Track rather than the index,
                    // which now refers to the next row.
                    adapter.songs.remove(position);
                    adapter.countView.setText(String.valueOf(adapter.songs.size()));
                    MediaUtils.runOffMainThread(new RemoveFromQueueTask(adapter, track));
                    // notifyDataSetChanged rebinds every row, so the shifted rows pick up new
                    // listeners and highlight state.
                    adapter.notifyDataSetChanged();
                    return;
                }
                // The song that is currently playing cannot be removed.
                Activity activity = adapter.activity;
                Toast.makeText(activity, activity.getResources().getString(R.string.this_song_is_used_bg_media_player), Toast.LENGTH_SHORT).show();
            } catch (Exception unused) {
            }
        }
    }
}
