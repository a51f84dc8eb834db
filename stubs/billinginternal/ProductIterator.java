// Stand-in for the Google Play Billing Library's internal list iterator (shaded Guava; named
// billinginternal.ProductIterator by the billing flow inlined into ui.handlers.ScanOrPurchaseClickListener).
package billinginternal;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ProductIterator implements Iterator<Object> {
    private final ProductList list;
    private int next;

    public ProductIterator(ProductList list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return list.get(next++);
    }
}
