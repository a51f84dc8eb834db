/*
 * Background loader for the folder action sheet. invoke obtains the shared Room database, creating
 * it on first use, and queries the tracks stored under the folder's title. It rewrites each
 * track's title to its display name, then posts FolderMenuRunnable with the resulting list and the
 * sheet's views to the UI thread. The data here comes from the app's own database, not from
 * MediaStore as in the album and artist loaders.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.model.Folder;
import app.model.Track;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.DatabaseCreateCallback;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads a folder's tracks from the database and hands them, with the sheet's text views, to
 * FolderMenuRunnable on the UI thread.
 */
public final class LoadFolderMenuTask extends Lambda implements Function0 {
    public final Activity activity;
    public final Folder folder;
    public final TextView playView;
    public final TextView playNextView;
    public final TextView addToQueueView;
    public final TextView addToPlaylistView;
    public final BottomSheetDialog bottomSheet;

    @Override
    public Object invoke() {
        // The builder receives only the application context; the activity itself serves as the
        // context for the create callback.
        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // The database is created lazily once. The second null check inside the lock keeps
        // concurrent callers from building two instances.
        if (SRDatabase.database == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder local_db = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    // Room's query executor for this instance is a single-thread executor.
                    local_db.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback callback = new DatabaseCreateCallback(context);
                    local_db.addCallback(callback);
                    SRDatabase.database = (SRDatabase) local_db.build();
                }
            }
        }
        SRDatabase db = SRDatabase.database;
        Intrinsics.checkNotNull(db);
        // Tracks are looked up by the folder's title, not by any id.
        List recentTracks = db.trackDao().findByFolder(folder.title);
        Iterable folderTracks = recentTracks;
        // The initial capacity is the result's size when it is a Collection, otherwise 10.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(folderTracks, 10));
        Iterator iterator = folderTracks.iterator();
        while(iterator.hasNext()) {
            Track it = (Track)iterator.next();
            // Titles are replaced on the fetched Track objects themselves, so the list passed on
            // carries the changed titles.
            it.setTitle(it.getDisplayName(2));
            destination.add(it);
        }

        // destination was created as an ArrayList, so this cast to List always succeeds.
        List tracks = (List)destination;
        // Views may only be touched on the UI thread, hence the runnable.
        activity.runOnUiThread(new FolderMenuRunnable(playView, playNextView, addToQueueView, addToPlaylistView, tracks, activity, bottomSheet));
        // Returns right after posting; the views are set up later on the UI thread.
        return Unit.INSTANCE;
    }

    /**
     * super(0) declares a zero-argument lambda; the fields are stored without checks.
     */
    public LoadFolderMenuTask(Activity activity, Folder folder, TextView playView, TextView playNextView, TextView addToQueueView, TextView addToPlaylistView, BottomSheetDialog bottomSheet) {
        super(0);
        this.activity = activity;
        this.folder = folder;
        this.playView = playView;
        this.playNextView = playNextView;
        this.addToQueueView = addToQueueView;
        this.addToPlaylistView = addToPlaylistView;
        this.bottomSheet = bottomSheet;
    }
}
