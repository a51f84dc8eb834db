// Stand-in for com.android.billingclient.api.BillingFlowParams (Google Play Billing Library): what
// a purchase flow is for. The billing flow inlined into ui.handlers.ScanOrPurchaseClickListener builds it
// field by field; the builder fills the same fields.
package com.android.billingclient.api;

import java.util.ArrayList;

import billinginternal.DefaultProducts;
import billinginternal.ProductList;

public class BillingFlowParams {
    public boolean hasPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public String oldSkuPurchaseToken;
    public int prorationMode;
    public ArrayList skuDetailsList = new ArrayList();
    public boolean vrPurchaseFlow;
    public ProductList productDetailsParamsList = DefaultProducts.EMPTY;

    public BillingFlowParams() {
    }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be set");
            }
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetailsList.add(skuDetails);
            params.hasPackageName = !skuDetails.getPackageName().isEmpty();
            return params;
        }
    }

    /** One product of a ProductDetails-based flow (none is ever made here). */
    public static final class ProductDetailsParams {
    }
}
