/*
 * A single-method hook that resumes the caller's flow when an ad is skipped, fails or closes.
 */
package app.ads;

public interface FallbackCallback {

    void onFallback();
}
