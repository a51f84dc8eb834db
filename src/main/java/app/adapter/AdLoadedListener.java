/*
 * Receives the native ad for the language list once loading finishes, stores it on the adapter and
 * rebinds every row so the collapsed ad placeholders can be filled.
 */
package app.adapter;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdLoadListener;
import kotlin.jvm.internal.Intrinsics;

// Keeps the loaded native ad in the adapter and refreshes the list
public final class AdLoadedListener implements AdLoadListener {

    public final LanguageAdapter adapter;

    public AdLoadedListener(LanguageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoaded(NativeAd ad) {
        LanguageAdapter languageAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
        // Ad rows in LanguageAdapter stay collapsed while nativeAd is null, so they appear only
        // after this assignment and the refresh below.
        languageAdapter.nativeAd = ad;
        languageAdapter.notifyDataSetChanged();
    }
}
