/*
 * Holds one process-wide static flag; the private constructor stops instances.
 */
package common;

/** True while a full-screen ad is on screen (set by the interstitial listeners). */
public final class AdState {
    public static boolean adShowing;

    private AdState() {
    }
}
