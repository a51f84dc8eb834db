package app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.adsplugin.AppClass;

/** The start as the README runs it: AppClass, the launcher (splash), then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToTheMainScreen() throws Exception {
        assertEquals(AppClass.class, RuntimeEnvironment.getApplication().getClass());
        Activity shown = AppRunner.start();
        assertEquals(MainActivity.class, shown.getClass());
    }
}
