package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/** R8 lambda group of comparators: kind 18 orders intervals by start. */
public final class AddressComparator implements Comparator {
    public final byte kind;

    public AddressComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues((Comparable) ((Interval) first).start, (Comparable) ((Interval) second).start);
    }
}
