// Stand-in for com.android.billingclient.api.ProxyBillingActivity (Google Play Billing Library),
// the activity that would run the store's buy intent. Nothing starts it here: there is no store.
package com.android.billingclient.api;

import android.app.Activity;

/**
 * Empty here; the library's activity runs the store's buy intent and returns its result.
 */
public class ProxyBillingActivity extends Activity {
}
