/*
 * Two static helpers for Robolectric tests: offMain runs one Callable on a fresh single-thread
 * executor and returns its value, and waitUntil alternates main-looper idling with a condition
 * check. Tests combine them, calling offMain inside a check to read the database while waiting.
 */
package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** For tests whose screens work on background threads: database work off the main thread, and waiting. */
public abstract class BackgroundWork {

    /** Room refuses the main thread, so database reads and writes of the test run on another one. */
    protected static <T> T offMain(Callable<T> work) {
        ExecutorService ex = Executors.newSingleThreadExecutor();
        try {
            // Waits at most ten seconds. A timeout, an exception from the work or an interrupt all
            // become an AssertionError, and the finally shuts the executor down so its thread
            // ends.
            return ex.submit(work).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            ex.shutdown();
        }
    }

    protected interface Check {
        boolean ok() throws Exception;
    }

    /** Runs the main looper until the app's background work has produced the expected state. */
    protected static void waitUntil(String what, Check check) {
        // Makes at most 250 rounds with a 20 ms sleep, about five seconds plus check time. Idling
        // before each check delivers what background threads posted. An exception from the check
        // fails at once rather than being retried.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (check.ok()) return;
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for: " + what);
    }
}
