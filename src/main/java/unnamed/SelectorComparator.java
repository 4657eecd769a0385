package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/** Compares by sort keys: kind 0 takes an array of keys and uses each in turn, kinds 1 and 2 one key. */
public final class SelectorComparator implements Comparator<Object> {
    public final Object selectors;

    public final byte kind;

    public SelectorComparator(Object selectors, byte kind) {
        this.selectors = selectors;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind != 0) {
            Function1 selector = (Function1) selectors;
            return ComparisonsKt.compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
        }
        for (Function1 selector : (Function1[]) selectors) {
            int order = ComparisonsKt.compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }
}
