package app.library;

import android.content.Context;

import com.sr.musicplayer.db.SRDatabase;

import app.database.dao.TrackDao;
import app.model.Playlist;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Deletes the fragment's selected playlist from the database, off the main thread.
 */
public final class SaveSelectedPlaylistLambda extends ob.h_2 implements nb.a_2 {
    public final PlaylistsFragment fragment;

    public SaveSelectedPlaylistLambda(PlaylistsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        Context context = this.fragment.requireContext();

        // Lazy shared database setup; the second check inside the lock keeps a waiting thread from
        // building a second instance.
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
        SRDatabase database2 = SRDatabase.database;
        a9.b_2.i(database2);
        // genreDao returns a TrackDao here, and the delete goes through it.
        TrackDao trackDao = database2.genreDao();
        // Read when this runs, so it removes whichever playlist onOptionsClick stored last; that
        // call must have happened first.
        Playlist selectedPlaylist = this.fragment.selectedPlaylist;
        a9.b_2.i(selectedPlaylist);
        trackDao.delete(selectedPlaylist);
        return eb.g_2.a;
    }
}
