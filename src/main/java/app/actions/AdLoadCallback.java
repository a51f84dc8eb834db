/*
 * Receives a loaded native ad for a NativeAdManager, stores it there and then runs the caller's
 * success callback.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.jvm.functions.Function0;
import ads.AdLoadListener;

public final class AdLoadCallback implements AdLoadListener {

    public final NativeAdManager owner;
    public final Function0<Unit> onLoaded;

    public AdLoadCallback(NativeAdManager owner, Function0<Unit> onLoaded) {
        this.owner = owner;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onAdLoaded(NativeAd nativeAd) {
        NativeAdManager owner = this.owner;
        Function0<Unit> onLoaded = this.onLoaded;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(onLoaded, "$loadAdSuccess");
        // The ad is stored before onLoaded runs, so code in the callback that binds through owner
        // already finds the new ad.
        owner.nativeAd = nativeAd;
        onLoaded.invoke();
    }
}
