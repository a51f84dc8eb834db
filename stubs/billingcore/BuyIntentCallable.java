// Stand-in for the Google Play Billing Library's internal buy-intent request with extra params
// (named billingcore.BuyIntentCallable by the billing flow inlined into
// ui.handlers.ScanOrPurchaseClickListener). There is no store: the answer is BILLING_UNAVAILABLE.
package billingcore;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable<Bundle> {
    private final LegacyBuyIntentCallable request;

    public BuyIntentCallable(BillingClientImpl client, int apiVersion, String sku, String skuType, BillingFlowParams params, Bundle extraParams) {
        this.request = new LegacyBuyIntentCallable(client, sku, skuType);
    }

    @Override
    public Bundle call() {
        return request.call();
    }
}
