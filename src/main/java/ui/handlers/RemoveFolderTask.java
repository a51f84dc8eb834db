/*
 * Background step of unhiding a folder, handed to MediaUtils.runOffMainThread by
 * DeleteFolderClick. It builds the shared SRDatabase if needed, deletes the folder option stored
 * under the folder name, then posts a RemoveFolderRunnable to the UI thread. That way the list
 * change and event come only after the delete. The database setup is the same lazy, locked
 * construction used in PlaylistSongTask.
 */
package ui.handlers;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.sr.musicplayer.activities.HiddenFolderActivity;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.SRDatabase.Companion.DatabaseCreateCallback;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class RemoveFolderTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String folderName;
    public final View view;
    public final HiddenFolderActivity activity;
    public final int position;


    @Override
    public Object invoke() {

        HiddenFolderActivity hiddenFolderActivity = this.activity;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");

        // A second null check under the lock on the SRDatabase class object keeps a thread that
        // waited for the lock from building another instance.
        if (SRDatabase.database == null) {
            synchronized (kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback databaseCreateCallback = new DatabaseCreateCallback(context);
                    builder.addCallback(databaseCreateCallback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        // The UI update below is queued only after this call returns; if it throws, the folder
        // stays in the list.
        database.folderOptionDao().deleteByName(this.folderName);
        hiddenFolderActivity.runOnUiThread(new RemoveFolderRunnable(hiddenFolderActivity, view, position, folderName));
        return kotlin.Unit.INSTANCE;
    }

    public RemoveFolderTask(HiddenFolderActivity hiddenFolderActivity, String name, View view, int position) {
        super(0);
        this.activity = hiddenFolderActivity;
        this.folderName = name;
        this.view = view;
        this.position = position;
    }
}
