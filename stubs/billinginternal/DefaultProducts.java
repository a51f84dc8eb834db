// Stand-in for the Google Play Billing Library's internal empty product list (named
// billinginternal.DefaultProducts by the billing flow inlined into ui.handlers.ScanOrPurchaseClickListener).
package billinginternal;

import java.util.Collections;

public final class DefaultProducts {
    public static final ProductList EMPTY = new ProductList(Collections.emptyList());

    private DefaultProducts() {
    }
}
