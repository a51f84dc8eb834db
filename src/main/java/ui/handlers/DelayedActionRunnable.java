package ui.handlers;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;

import app.library.SongsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of two deferred actions picked by id. The target must be the type that id expects, or
 * the cast in run throws ClassCastException.
 */
public final class DelayedActionRunnable implements Runnable {
    // 0 handles a CurrentTrackActivity, any other value a SongsFragment
    public final int id;
    public final Object target;

    public DelayedActionRunnable(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                CurrentTrackActivity self = (CurrentTrackActivity) this.target;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // The toast uses the application context rather than the activity that is finished
                // on the next line.
                Toast.makeText(self.getApplicationContext(), self.getResources().getString(R.string.unknown_error_occurred), Toast.LENGTH_SHORT).show();
                self.finish();
                return;
            default:
                SongsFragment fragment = (SongsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The list is refreshed only when getActivity() returns non-null and isAdded() returns true.
                // Otherwise this does nothing.
                if (fragment.getActivity() != null && fragment.isAdded()) {
                    RecyclerView.Adapter adapter = fragment.adapter;
                    if (adapter != null) {
                        // Tells the adapter's observers that the whole list changed
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
