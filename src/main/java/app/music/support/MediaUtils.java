package app.music.support;

import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ui.handlers.PostActionTask;

public final class MediaUtils {

    public static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

    // Moves the block to a new thread when called on the main thread, otherwise runs it in place.
    public static final void runOffMainThread(Function0<Unit> block) {
        // From the main thread this returns before the block runs. From any other thread the block
        // finishes before this returns.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            new Thread(new PostActionTask(block, 3)).start();
        } else {
            block.invoke();
        }
    }

    public static final boolean isAtLeastOreo() {
        // API level 26 is Android 8.0 Oreo.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static final boolean isAtLeastQ() {
        // API level 29 is Android 10 (Q).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
