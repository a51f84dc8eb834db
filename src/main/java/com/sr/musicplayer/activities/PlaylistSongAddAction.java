package com.sr.musicplayer.activities;

import app.model.CoverUpdatedEvent;
import app.model.Track;

import android.content.Context;

import com.sr.musicplayer.db.SRDatabase;

import i1.r;
import i1.u_2;

import ob.o_2;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Writes one edited track back to the database, then announces a cover change.
 */
public final class PlaylistSongAddAction extends ob.h_2 implements nb.a_2 {
    public final Track $song;
    public final PlaylistSongActivity $activity;

    public PlaylistSongAddAction(Track track, PlaylistSongActivity playlistSongActivity) {
        super(0);
        this.$song = track;
        this.$activity = playlistSongActivity;
    }

    @Override
    public Object b() {
        // updateAll takes a list, so the single track is wrapped in one.
        ArrayList<Track> list = new ArrayList<>();
        list.add(this.$song);
        Context context = this.$activity;
        // Lazily creates the shared database with a double null check. The setup must match the
        // other creation sites exactly.
        if (SRDatabase.instance == null) {
            synchronized (o_2.a(SRDatabase.class)) {
                if (SRDatabase.instance == null) {
                    u_2.a_2 builder = r.a(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.e = Executors.newSingleThreadExecutor();
                    SRDatabase.Companion.DatabaseCreateCallback callback =
                            new SRDatabase.Companion.DatabaseCreateCallback(context);
                    if (builder.d == null) {
                        builder.d = new ArrayList<>();
                    }
                    builder.d.add(callback);
                    SRDatabase.instance = (SRDatabase) builder.b();
                }
            }
        }
        SRDatabase database = SRDatabase.instance;
        // The update runs before the event is posted, so listeners that reload see the new data.
        database.recentDao().updateAll(list);
        bc.b_2.b().f(new CoverUpdatedEvent());
        return eb.g_2.a;
    }
}
