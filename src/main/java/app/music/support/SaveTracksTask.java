/*
 * Persists a queue: each track gets a QueueItem whose position is its index in the list, then the
 * tracks and the queue items are inserted through the database from
 * SRDatabase.Companion.getInstance.
 */
package app.music.support;

import android.content.Context;

import app.model.QueueItem;
import app.model.Track;

import com.sr.musicplayer.db.SRDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the tracks to the tracks table and the queue table. onComplete runs on the same thread,
 * after both inserts.
 */
public final class SaveTracksTask extends Lambda<Unit> implements Function0<Unit> {

    public final List<Track> tracks;

    public final Context context;

    public final Function0<Unit> onComplete;

    @Override
    public Unit invoke() {
        ArrayList<QueueItem> queueItems = new ArrayList<>();
        int i = 0;
        for (Track track : this.tracks) {
            // Positions follow list order: tracks [A, B, C] give positions 0, 1 and 2, each keyed
            // by its mediaStoreId.
            queueItems.add(new QueueItem(track.mediaStoreId, i, false, 0));
            ++i;
        }
        // Tracks are inserted before queue items, so queue rows are written after the tracks they
        // refer to.
        SRDatabase.Companion.getInstance(this.context).trackDao().insertAll(this.tracks);
        SRDatabase.Companion.getInstance(this.context).queueDao().insertAll(queueItems);
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }

    public SaveTracksTask(List<Track> tracks, Context context, Function0<Unit> onComplete) {
        super(0);
        this.tracks = tracks;
        this.context = context;
        this.onComplete = onComplete;
    }
}
