/*
 * Connects once, from the constructor, and reports only through BillingListener. Every callback
 * first checks isReleased, because store replies arrive asynchronously and may come after the
 * owner cleared billingClient or listener. The product query and the purchase query run side by
 * side after setup, so onSkuDetailsLoaded and the premium verdict may arrive in either order.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * Google Play Billing for the premium upgrade. On connection it loads the premium product's details
 * (onSkuDetailsLoaded, with null when the store has none) and checks the owned purchases: an owned
 * premium product grants premium (onPurchaseSuccess), none revokes it (onPremiumRevoked). A
 * purchase made in the flow that ScanOrPurchaseClickListener launches arrives in onPurchasesUpdated.
 */
public final class BillingHelper implements PurchasesUpdatedListener, BillingClientStateListener {

    /** The in-app product that unlocks premium. */
    public static final String PREMIUM_SKU = "premium_upgrade";

    public interface BillingListener {
        void onPremiumRevoked();

        void onSkuDetailsLoaded(SkuDetails skuDetails);

        void onPurchaseSuccess();
    }

    public final Activity activity;
    public BillingListener listener;
    public BillingClient billingClient;

    public BillingHelper(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        // setListener(this) routes purchase-flow results to onPurchasesUpdated, and the library
        // requires enablePendingPurchases before build; startConnection reports back through
        // onBillingSetupFinished.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        this.billingClient.startConnection(this);
    }

    /** True once the owner has torn the helper down (UpgradePremiumActivity.onDestroy). */
    public boolean isReleased() {
        return billingClient == null || listener == null;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A failed setup ends here: neither query runs, so the listener hears nothing and premium
        // state stays as it was.
        if (isReleased() || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(PREMIUM_SKU))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
            if (isReleased()) {
                return;
            }
            SkuDetails details = null;
            // If several entries match, the last one wins; an error response or a null list also
            // leaves details null.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                for (SkuDetails d : skuDetailsList) {
                    if (PREMIUM_SKU.equals(d.getSku())) {
                        details = d;
                    }
                }
            }
            listener.onSkuDetailsLoaded(details);
        });
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            // An error response makes no decision, so a failed query never revokes premium.
            if (isReleased() || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                return;
            }
            if (ownsPremium(purchases)) {
                listener.onPurchaseSuccess();
            } else {
                listener.onPremiumRevoked();
            }
        });
    }

    /**
     * A dropped connection is not re-established here; queries run only after a setup that
     * finished OK.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow returns here; a successful one without premium in it neither
        // grants nor revokes.
        if (isReleased() || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        if (ownsPremium(purchases)) {
            listener.onPurchaseSuccess();
        }
    }

    /**
     * Example: a single premium purchase still in the PENDING state gives false, because only
     * PURCHASED counts; a null list also gives false.
     */
    private static boolean ownsPremium(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getSkus().contains(PREMIUM_SKU)) {
                return true;
            }
        }
        return false;
    }
}
