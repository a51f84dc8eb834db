// Stand-in for the Google Play Billing Library's internal empty-list iterator (shaded Guava; named
// billinginternal.ProductListIterator by the billing flow inlined into
// ui.handlers.ScanOrPurchaseClickListener).
package billinginternal;

public final class ProductListIterator extends ProductIterator {
    public ProductListIterator(ProductList list) {
        super(list);
    }
}
