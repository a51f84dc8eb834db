/*
 * Updates an album screen after a track delete. It removes the first adapter entry whose media
 * store id equals MainActivity.pendingDeleteId and refreshes the list. It then shows a success
 * toast, posts an AlbumTrackCountEvent with the new size and album id, and rewrites the song count
 * label.
 */
package ui.handlers;

import android.widget.TextView;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.AlbumSubActivity;
import com.sr.musicplayer.activities.MainActivity;

import app.adapter.TrackAdapter;
import app.model.AlbumTrackCountEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class RemoveTrackTask implements Runnable {
    public final AlbumSubActivity activity;

    public RemoveTrackTask(AlbumSubActivity albumSubActivity) {
        this.activity = albumSubActivity;
    }

    @Override
    public final void run() {
        AlbumSubActivity albumSubActivity = this.activity;
        Intrinsics.checkNotNullParameter(albumSubActivity, "this$0");
        TrackAdapter trackAdapter = albumSubActivity.adapter;
        if (trackAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        long deleteId = MainActivity.pendingDeleteId;
        int size = trackAdapter.tracks.size();
        // Only the first match is removed because the loop breaks at once. That break also stops i
        // from running up to the old size after the list has shrunk.
        for (int i = 0; i < size; i++) {
            if (deleteId == trackAdapter.tracks.get(i).mediaStoreId) {
                trackAdapter.tracks.remove(i);
                break;
            }
        }
        // notifyDataSetChanged runs even when no id matched, redrawing the unchanged list.
        trackAdapter.notifyDataSetChanged();
        int remaining = trackAdapter.tracks.size();
        Toast.makeText(albumSubActivity, albumSubActivity.getResources().getString(R.string.track_delete_successfully), Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new AlbumTrackCountEvent(remaining, albumSubActivity.getAlbum().id));
        // Counts 0 and 1 use the singular song string, as in 1 song or 0 song; 2 or more use
        // songs.
        if (remaining <= 1) {
            ((TextView) albumSubActivity.findCachedView(R.id.playlist_count)).setText(remaining + " " + albumSubActivity.getResources().getString(R.string.song));
            return;
        }
        ((TextView) albumSubActivity.findCachedView(R.id.playlist_count)).setText(remaining + " " + albumSubActivity.getResources().getString(R.string.songs));
    }
}
