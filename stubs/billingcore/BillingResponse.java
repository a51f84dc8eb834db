// Stand-in for the Google Play Billing Library's internal table of BillingResult constants
// (obfuscated in the library; the billing flow inlined into ui.handlers.ScanOrPurchaseClickListener names
// it billingcore.BillingResponse).
package billingcore;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

public final class BillingResponse {
    public static final BillingResult OK = of(BillingResponseCode.OK, "");
    public static final BillingResult SERVICE_DISCONNECTED = of(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = of(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = of(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = of(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = of(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = of(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    public static final BillingResult ALTERNATIVE_BILLING_NOT_SUPPORTED = of(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support alternative billing.");
    public static final BillingResult OFFER_TOKEN_NOT_SUPPORTED = of(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer_id_token.");

    private BillingResponse() {
    }

    private static BillingResult of(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
