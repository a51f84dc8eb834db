/*
 * Three Robolectric tests of the app start. One follows AppRunner.start from the launcher to
 * MainActivity. One records, through the NotedUpdateManager shadow, the update-manager calls
 * MainActivity makes. One checks the exit interstitial request through ExitAdManager's static
 * state and the toast it shows. The shadow's call list and ExitAdManager.instance are static, so
 * each test resets what it asserts before building the activity.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.adsplugin.AppClass;

import app.ads.ExitAdManager;

/** The start as the README runs it: AppClass, the launcher (splash), then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Hands the main screen the stand-in's update manager, noting each call the screen makes on it. */
    @Implements(AppUpdateManagerFactory.class)
    public static class NotedUpdateManager {
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static AppUpdateManager create(Context context) {
            // Shadow.directlyOn calls the factory's own create, so the wrapped manager behaves as
            // it would without the shadow. The proxy then records each method name in call order
            // and forwards the call unchanged; java.lang.reflect.Proxy can do this only because
            // AppUpdateManager is an interface.
            AppUpdateManager store = Shadow.directlyOn(AppUpdateManagerFactory.class, "create", ClassParameter.from(Context.class, context));
            return (AppUpdateManager) Proxy.newProxyInstance(AppUpdateManager.class.getClassLoader(), new Class<?>[]{AppUpdateManager.class},
                    (proxy, method, args) -> {
                        calls.add(method.getName());
                        return method.invoke(store, args);
                    });
        }
    }

    @Test
    public void launcherLeadsToTheMainScreen() throws Exception {
        // The application class comes from the manifest, so this checks the manifest's application
        // entry before the launch chain is followed.
        assertEquals(AppClass.class, RuntimeEnvironment.getApplication().getClass());
        Activity shown = AppRunner.start();
        assertEquals(MainActivity.class, shown.getClass());
    }

    @Test
    @Config(shadows = NotedUpdateManager.class)
    public void mainScreenAsksForUpdateInfoOnceAndStartsNoFlowWithoutAnUpdate() {
        NotedUpdateManager.calls.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // An exact list, so any third call, such as starting an update flow, fails the test, as
        // does a repeated info request.
        assertEquals(Arrays.asList("registerListener", "getAppUpdateInfo"), NotedUpdateManager.calls);
    }

    @Test
    public void mainScreenRequestsTheExitInterstitialOnce() {
        // Cleared so that the instance read below is the one created while this screen was set up,
        // not one left over from another test.
        ExitAdManager.instance = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in has no fill: the load ends (a debug build says so) and may be asked again.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("exit inter failed", ShadowToast.getTextOfLatestToast());
        assertTrue(ExitAdManager.instance.canLoad);
        assertNull(ExitAdManager.instance.exitAd);
    }
}
