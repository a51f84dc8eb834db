package app.actions;

import android.app.Activity;

import app.model.QueueItem;
import app.model.Track;

import com.sr.musicplayer.db.SRDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Stores the track in the play-queue database, after the last stored order. */
public final class SaveTrackToDbTask extends Lambda implements Function0 {

    public final Activity activity;
    public final Track track;


    public SaveTrackToDbTask(Activity activity, Track track) {
        super(0);
        this.activity = activity;
        this.track = track;
    }

    @Override
    public Object invoke() {
        int trackOrder = 0;

        List<QueueItem> list = SRDatabase.Companion.getInstance(this.activity).queueDao().getAll();
        if (!list.isEmpty()) {
            // The new row takes the order after the last element's trackOrder. For
            // example, a last order of 4 stores 5, and an empty table gives 0.
            trackOrder = list.get(list.size() - 1).trackOrder + 1;
        }
        SRDatabase.Companion.getInstance(this.activity).queueDao()
                .insert(new QueueItem(this.track.mediaStoreId, trackOrder, false, 0));
        return Unit.INSTANCE;
    }
}
