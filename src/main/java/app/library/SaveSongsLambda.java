package app.library;

import android.content.Context;

import com.sr.musicplayer.db.SRDatabase;

import app.model.Album;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Inserts the given albums into the local database, off the main thread.
 */
public final class SaveSongsLambda extends ob.h_2 implements nb.a_2 {
    public final AlbumsFragment fragment;
    public final ArrayList<Album> songs;

    public SaveSongsLambda(ArrayList<Album> songs, AlbumsFragment fragment) {
        super(0);
        this.songs = songs;
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        // Attachment is checked per row, so if the fragment detaches midway the remaining rows are
        // skipped instead of failing in requireContext.
        for (Album song : songs) {
            Album row = song;
            if (this.fragment.getContext() != null && this.fragment.isAdded()) {
                Context context = this.fragment.requireContext();

                // Lazily builds the shared database. The second null check inside the lock stops a
                // thread that waited on it from building a second instance.
                if (SRDatabase.database == null) {
                    synchronized (ob.o_2.a(SRDatabase.class)) {
                        if (SRDatabase.database == null) {
                            SRDatabase database;
                            i1.u_2.a_2 databaseBuilder = i1.r.a(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                            databaseBuilder.e = Executors.newSingleThreadExecutor();
                            SRDatabase.Companion.DatabaseCreateCallback callback = new SRDatabase.Companion.DatabaseCreateCallback(context);
                            if (databaseBuilder.d == null) {
                                databaseBuilder.d = new ArrayList<>();
                            }
                            databaseBuilder.d.add(callback);
                            database = (SRDatabase) databaseBuilder.b();
                            SRDatabase.database = database;
                        }
                    }
                }
                SRDatabase database = SRDatabase.database;
                a9.b_2.i(database);
                database.songDao().insert(row);
            }
        }

        return eb.g_2.a;
    }
}
