/*
 * Background rename step: updates the album's title from the text field, saves it through a shared
 * Room database built lazily, then runs the completion callback on the same thread. If the
 * database does not exist yet, it is created here, with double-checked locking on the SRDatabase
 * class object so that concurrent first callers build it only once.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import app.model.Album;
import com.sr.musicplayer.db.DatabaseCreateCallback;
import com.sr.musicplayer.db.SRDatabase;
import kotlin.Unit;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Closes the dialog and stores the trimmed name on the album. It then writes the album to the
 * database, posts no UI action and runs onDone.
 */
public final class RenameAlbumTask extends Lambda implements Function0 {
    public final Dialog dialog;
    public final Album album;
    public final EditText nameField;
    public final Activity activity;
    public final Function0<Unit> onDone;

    public RenameAlbumTask(Dialog dialog, Album album, EditText nameField, Activity activity, Function0<Unit> onDone) {
        super(0);
        this.dialog = dialog;
        this.album = album;
        this.nameField = nameField;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        Album album = this.album;

        // The field is read when the task runs, not when the button was clicked. Trimming matches
        // the listener's length check, so "  Road Trip  " is stored as "Road Trip".
        String name = StringsKt.trim(this.nameField.getText().toString()).toString();
        // Throws if album is null, before anything is written to it.
        album.getClass();
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        // The title is set in memory before the update call, so the row written below carries the
        // new name.
        album.title = name;

        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");

        // The outer test skips locking once the database exists. The inner test stops a thread
        // that waited on the lock from building a second instance after another thread has already
        // built one.
        if (SRDatabase.database == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    // Built on the application context, so the shared database holds no reference
                    // to this activity. Queries run on a single-thread executor, and
                    // DatabaseCreateCallback is registered before build.
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback callback = new DatabaseCreateCallback(context);
                    builder.addCallback(callback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }

        SRDatabase db = SRDatabase.database;
        Intrinsics.checkNotNull(db);
        // update runs on the calling thread, and onDone is reached only if it returns without
        // throwing.
        db.albumDao().update(this.album);
        // No UI action is posted to the main thread. onDone runs right after on this thread,
        // without waiting for any posted action.
        this.onDone.invoke();

        return Unit.INSTANCE;
    }
}
