// Stand-in for com.android.billingclient.api.SkuDetails (Google Play Billing Library): product
// details read from their JSON (parsedJson is read by the billing flow inlined into
// ui.handlers.ScanOrPurchaseClickListener). The stand-in BillingClient never returns any.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    public final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.parsedJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() { return parsedJson.optString("productId"); }

    public String getType() { return parsedJson.optString("type"); }

    public String getPrice() { return parsedJson.optString("price"); }

    public String getPackageName() { return parsedJson.optString("packageName"); }
}
