/*
 * Runnable carrying one of four follow-up jobs picked by the which code, with target cast to the
 * type that job needs. 0 shows that a track left favourites and resets the favourite icon. 1 drops
 * the track whose id is in MainActivity.pendingDeleteId from a folder list and announces the new
 * count. 2 triggers an ad manager's fallback if a load is still pending. Any other value invokes a
 * Kotlin Function0.
 */
package ui.handlers;

import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.activities.SubFolderActivity;

import app.ads.AdManager;
import app.ads.FallbackCallback;
import app.adapter.TrackListAdapter;
import app.model.FolderTrackCountEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class PostActionTask implements Runnable {
    // Selects which action run() performs.
    public final int which;
    /**
     * Typed Object because case 2 expects an AdManager and the default case a Function0, neither
     * of which is an activity.
     */
    public final Object target;

    public PostActionTask(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void run() {
        int which = this.which;
        Object target = this.target;
        switch (which) {
            case 0:
                CurrentTrackActivity currentTrackActivity = (CurrentTrackActivity) target;
                Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");
                Toast.makeText(currentTrackActivity, currentTrackActivity.getResources().getString(R.string.remove_from_fav), Toast.LENGTH_SHORT).show();
                ((ImageView) currentTrackActivity.findCachedView(R.id.fav_icon)).setImageResource(R.drawable.ic_fav);
                return;
            case 1:
                SubFolderActivity subFolderActivity = (SubFolderActivity) target;
                Intrinsics.checkNotNullParameter(subFolderActivity, "this$0");
                TrackListAdapter trackListAdapter = subFolderActivity.adapter;
                if (trackListAdapter != null) {
                    // pendingDeleteId is a static field on MainActivity, so the id removed is
                    // whatever was set there before this task runs.
                    int remaining = trackListAdapter.removeTrackById(MainActivity.pendingDeleteId);
                    Toast.makeText(subFolderActivity, subFolderActivity.getResources().getString(R.string.track_delete_successfully), Toast.LENGTH_LONG).show();
                    // A count of 0 shows the empty placeholder; any other count, such as 3, hides
                    // it.
                    if (remaining == 0) {
                        ((TextView) subFolderActivity.findCachedView(R.id.tracks_placeholder)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) subFolderActivity.findCachedView(R.id.tracks_placeholder)).setVisibility(View.GONE);
                    }
                    String folderName = subFolderActivity.folder;
                    // A null folder is posted as an empty string, so subscribers never receive a
                    // null name.
                    EventBus.getDefault().post(new FolderTrackCountEvent(remaining, folderName == null ? "" : folderName));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            case 2:
                AdManager adManager = (AdManager) target;
                FallbackCallback fallbackCallback = adManager.callback;
                // Both a callback and a pending load are needed. Clearing loading before calling
                // back means a second run finds it false and skips the callback.
                if (fallbackCallback != null && adManager.loading) {
                    adManager.loading = false;
                    fallbackCallback.onFallback();
                    return;
                }
                return;
            default:
                Function0 callback = (Function0) target;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.invoke();
                return;
        }
    }
}
