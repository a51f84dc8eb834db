// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Google Play Billing
// Library). The stand-in BillingClient never calls it: no purchase is ever made here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
