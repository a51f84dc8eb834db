// Stand-in for com.android.billingclient.api.BillingClientImpl (Google Play Billing Library), the
// BillingClient that BillingClient.Builder builds. There is no store here: the connection sets up
// (OK) but reaches nothing, so product and purchase queries find nothing, every optional feature
// is unsupported, a buy request answers BILLING_UNAVAILABLE, and PurchasesUpdatedListener only
// ever hears such failures (never a purchase). Results arrive on the main thread. The fields and
// methods below are the ones the billing flow inlined into ui.handlers.ScanOrPurchaseClickListener reads.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billingcore.BillingResponse;
import billingcore.LegacyBuyIntentCallable;
import billinginternal.BillingLog;

public class BillingClientImpl extends BillingClient {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String libraryVersion = "4.0.0";
    public boolean subscriptionsSupported;
    public boolean multiItemPurchasesSupported;
    public boolean productDetailsSupported;
    public boolean alternativeBillingEnabled;
    public boolean extraParamsSupported;
    public boolean api9Supported;
    public boolean pendingPurchasesEnabled = true;
    public boolean offerTokensSupported;
    public boolean skuPackageNameSupported;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private ExecutorService executor;
    private boolean ready;

    BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override public boolean isReady() { return ready; }

    /**
     * Marks ready and posts OK without binding any service, unlike the library, which binds the
     * Play Store service and reports BILLING_UNAVAILABLE when none exists.
     */
    @Override public void startConnection(BillingClientStateListener listener) {
        ready = true;
        handler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override public void endConnection() {
        ready = false;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Ignores params and always answers OK with an empty list, where the library asks the store
     * for the named products.
     */
    @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        handler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    @Override public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        handler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            deliverResult(BillingResponse.SERVICE_DISCONNECTED);
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        SkuDetails details = (SkuDetails) params.skuDetailsList.get(0);
        try {
            Bundle answer = new LegacyBuyIntentCallable(this, details.getSku(), details.getType()).call();
            BillingResult failure = result(BillingLog.getResponseCode(answer, "BillingClient"), BillingLog.getDebugMessage(answer, "BillingClient"));
            deliverResult(failure);
            return failure;
        } catch (Exception e) {
            deliverResult(BillingResponse.SERVICE_DISCONNECTED);
            return BillingResponse.SERVICE_DISCONNECTED;
        }
    }

    /** Reports a purchase-flow result to the PurchasesUpdatedListener, on the main thread. */
    public void deliverResult(BillingResult billingResult) {
        handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(billingResult, null));
    }

    /** Runs a store request off the main thread. */
    public <T> Future<T> executeAsync(Callable<T> callable, long timeoutMillis, Runnable onTimeout, Handler callbackHandler) {
        // The timeout arguments and callbackHandler are ignored, so onTimeout never runs, unlike
        // the library, which runs it when a request outlasts timeoutMillis.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(BillingLog.threadPoolSize);
        }
        return executor.submit(callable);
    }
}
