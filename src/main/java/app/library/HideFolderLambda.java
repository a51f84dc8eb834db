/*
 * Background half of hiding a folder, built by HideFolderAction with the folder, its row view and
 * its adapter position.
 */
package app.library;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sr.musicplayer.db.SRDatabase;

import java.util.concurrent.Executors;

import app.model.Folder;
import app.model.TitleHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Runs off the main thread. It stores the folder's title through folderOptionDao, then posts the row
 * update to the UI thread.
 */
public final class HideFolderLambda extends Lambda implements Function0 {
    public final View view;
    public final FoldersFragment fragment;
    public final int position;
    public final Folder folder;

    @Override
    public Object invoke() {
        // requireActivity throws if the fragment has detached, and then nothing is written.
        Context context = fragment.requireActivity();
        SRDatabase database;
        // Lazily create the shared database instance
        if (SRDatabase.database == null) {
            // Same double-checked creation of the shared database as in FavoritesFragment, keyed
            // on the Kotlin class object of SRDatabase.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    builder.addCallback(new SRDatabase.Companion.DatabaseCreateCallback(context));
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }

        database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        database.folderOptionDao().insert(new TitleHolder(folder.title));
        Activity activity = fragment.requireActivity();
        // The position passes through unchanged; RefreshItemRunnable checks it against the current
        // list size.
        activity.runOnUiThread(new RefreshItemRunnable(fragment, view, position));

        return Unit.INSTANCE;
    }

    public HideFolderLambda(FoldersFragment fragment, Folder folder, View view, int position) {
        super(0);
        this.fragment = fragment;
        this.folder = folder;
        this.view = view;
        this.position = position;
    }
}
