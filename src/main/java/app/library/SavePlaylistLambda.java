package app.library;

import android.content.Context;

import com.sr.musicplayer.db.SRDatabase;

import app.database.dao.AlbumDao;
import app.model.Album;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Writes the fragment's selected album back to the database, off the main thread.
 */
public final class SavePlaylistLambda extends ob.h_2 implements nb.a_2 {
    public final AlbumsFragment fragment;

    public SavePlaylistLambda(AlbumsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        // requireContext throws if the fragment detached before this ran.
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
        AlbumDao songDao = database2.songDao();
        // Read when this runs, not when it was created, so it saves whichever album is selected at
        // that moment. AlbumOptionsLambda sets it.
        Album selectedAlbum = this.fragment.selectedAlbum;
        a9.b_2.i(selectedAlbum);
        songDao.update(selectedAlbum);
        return eb.g_2.a;
    }
}
