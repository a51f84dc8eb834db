// Stand-in for the Google Play Billing Library's internal immutable list (a shaded Guava
// ImmutableList; named billinginternal.ProductList by the billing flow inlined into
// ui.handlers.ScanOrPurchaseClickListener).
package billinginternal;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

public class ProductList extends AbstractList<Object> {
    public static final ProductListIterator EMPTY_ITERATOR = new ProductListIterator(new ProductList(java.util.Collections.emptyList()));

    private final List<Object> items;

    public ProductList(List<Object> items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Iterator<Object> iterator() {
        return new ProductIterator(this);
    }
}
