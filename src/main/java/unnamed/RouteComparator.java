/*
 * Applies one selector to both arguments and compares the two keys, so routes sort by whatever
 * Comparable the selector returns.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/** R8 lambda group: compareBy(selector) (kind 0). */
public final class RouteComparator implements Comparator {
    public final Function1 selector;
    public final byte kind;

    public RouteComparator(Function1 selector, byte kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // compareValues sorts a null key before any non-null key.
        return ComparisonsKt.compareValues((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
    }
}
