// Stand-in for the Google Play Billing Library's internal buy-intent request (sku and type only;
// named billingcore.LegacyBuyIntentCallable by the billing flow inlined into
// ui.handlers.ScanOrPurchaseClickListener). There is no store: the answer is BILLING_UNAVAILABLE.
package billingcore;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class LegacyBuyIntentCallable implements Callable<Bundle> {
    private final String sku;
    private final String skuType;

    public LegacyBuyIntentCallable(BillingClientImpl client, String sku, String skuType) {
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", BillingResponseCode.BILLING_UNAVAILABLE);
        answer.putString("DEBUG_MESSAGE", "No store to buy " + skuType + " " + sku + " from.");
        return answer;
    }
}
