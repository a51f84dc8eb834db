// Stand-in for the Google Play Billing Library's internal logging and bundle helpers (named
// billinginternal.BillingLog by the billing flow inlined into ui.handlers.ScanOrPurchaseClickListener).
package billinginternal;

import android.os.Bundle;
import android.util.Log;

public final class BillingLog {
    /** Threads of a billing client's request executor. */
    public static final int threadPoolSize = 2;

    private BillingLog() {
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logException(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** RESPONSE_CODE of a store answer; ERROR (6) when there is no answer. */
    public static int getResponseCode(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
