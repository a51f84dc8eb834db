/*
 * No arguments are passed, so implementers never learn why loading failed.
 */
package app.ads2;

/** Run when a banner or native ad fails to load (BannerAdListener, the fail listeners). */
public interface LoadFailedCallback {
    void onLoadFailed();
}
