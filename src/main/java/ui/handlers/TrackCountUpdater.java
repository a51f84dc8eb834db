/*
 * Runnable that refreshes an artist's track screen after tracks have been deleted (kind 0), or,
 * for any other kind, only checks that its stored context is not null. The artist branch removes
 * the tracks in MainActivity.tracksToDelete from the adapter, shows a success toast, and posts an
 * ArtistTrackCountEvent on the default EventBus. It then rewrites the count-and-duration label
 * from the tracks the adapter still holds.
 */
package ui.handlers;

import android.content.Context;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.ArtistSubListActivity;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.srviews.SRTextView;

import java.util.Iterator;

import app.model.Artist;
import app.model.ArtistTrackCountEvent;
import app.model.Track;
import app.music.support.PlayQueueUtils;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class TrackCountUpdater implements Runnable {
    public final int kind;
    public final Object target;

    public TrackCountUpdater(Context target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ArtistSubListActivity artistSubListActivity = (ArtistSubListActivity) this.target;
                Intrinsics.checkNotNullParameter(artistSubListActivity, "this$0");
                // The int that removeTracks returns is used unchanged both in the posted event and
                // in the label text.
                int trackCount = artistSubListActivity.getAdapter().removeTracks(MainActivity.tracksToDelete);
                Toast.makeText(artistSubListActivity, artistSubListActivity.getResources().getString(R.string.track_delete_successfully), Toast.LENGTH_LONG).show();
                EventBus eventBus = EventBus.getDefault();
                Artist artist = artistSubListActivity.artist;
                // The artist check comes after the removal and the toast, so a missing artist
                // throws only once the adapter has already changed.
                if (artist == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("artist");
                    throw null;
                }
                eventBus.post(new ArtistTrackCountEvent(trackCount, artist.id));
                Iterator<Track> it = artistSubListActivity.getAdapter().trackList.iterator();
                // The durations of all tracks left in the adapter are summed into an int and
                // passed to formatDuration.
                int totalDuration = 0;
                while (it.hasNext()) {
                    totalDuration += it.next().duration;
                }
                // A count of 0 or 1 takes the singular track string and larger counts the plural;
                // for example, a count of 3 gives "3 ", the plural string, a bullet, then the
                // formatted total.
                String countText = (trackCount <= 1
                        ? trackCount + " " + artistSubListActivity.getResources().getString(R.string.track)
                        : trackCount + " " + artistSubListActivity.getResources().getString(R.string.tracks))
                        + " \u2022 " + PlayQueueUtils.companion.formatDuration(totalDuration, true);
                ((SRTextView) artistSubListActivity.findCachedViewById(R.id.track_count)).setText(countText);
                return;
            default:
                // This branch does nothing beyond the not-null check, which throws if the context
                // is null.
                Context context = (Context) this.target;
                Intrinsics.checkNotNullParameter(context, "$context");
                return;
        }
    }
}
