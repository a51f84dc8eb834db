/*
 * Drives a full app start in a test JVM and dumps the result. run seeds FakeMediaStore with three
 * songs and a genre, start follows the chain of started activities from the launch intent, and
 * printTexts and shot then read the final window's decor view. start is public and static so other
 * tests reuse the same start sequence. Its result is whatever activity was last built, or null if
 * the package has no launch intent.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.library.FakeMediaStore;

/**
 * Starts the app under Robolectric the way Android does: the Application from the manifest, then
 * the launcher activity from its intent filter, then each activity it starts in turn, until one
 * starts no other, on a device with three songs. Prints the visible texts of that screen and
 * saves a PNG of it. Not part of the
 * suite (the name does not end in Test):   mvn -q test -Dtest=AppRunner
 * (screenshots in target/screenshots/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        // A device with a few songs on it, so that the library has something to list.
        FakeMediaStore.install()
                .song(1, "Morning Light", "Ada", 1, "First Album", 1, "Music", 1)
                .song(2, "River Song", "Ada", 1, "First Album", 1, "Music", 1)
                .song(3, "City Nights", "Ben", 2, "Second Album", 2, "Download", 1)
                .genre(1, "Pop");
        Activity shown = start();
        // The real sleeps let background threads run for about two seconds in all, and each idle
        // then runs what those threads posted to the main looper; idling alone would not wait for
        // them.
        for (int i = 0; i < 10; i++) {   // the library loads on background threads
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("screen: " + shown.getClass().getName());
        printTexts(root);
        shot(root, "start.png");
    }

    /** The launcher activity, then each activity the one on screen starts, as far as it goes. */
    public static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These are granted before any activity is built, so a permission check made on create
        // finds them already granted.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.POST_NOTIFICATIONS");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        // Stops when no activity was started (a null intent), when the next intent names no
        // component, or after five hops, so activities that keep starting each other cannot loop
        // forever.
        for (int hop = 0; intent != null && intent.getComponent() != null && hop < 5; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
            // Advances the main looper's clock one second at a time, up to ten, so delayed posts
            // such as a splash timer fire; a finishing activity ends the wait early. Peeking
            // leaves the started intent queued for the read below.
            for (int i = 0; i < 10 && !current.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                if (shadowOf(current).peekNextStartedActivity() != null) break;
            }
            intent = shadowOf(current).getNextStartedActivity();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    static void printTexts(View v) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so texts inside
        // hidden or gone groups are never printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("  text: " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
    }

    static void shot(View v, String name) throws Exception {
        // createBitmap throws for a zero width or height, so the view must already be laid out, as
        // it is after setup and the idling above.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The screenshots.dir system property overrides the target/screenshots default.
        File dir = new File(System.getProperty("screenshots.dir", "target/screenshots"));
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + f.getAbsolutePath());
    }
}
