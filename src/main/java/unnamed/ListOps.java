package unnamed;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** List helpers of the Kotlin standard library under their shipped name. */
public final class ListOps {
    private ListOps() {
    }

    /** The index in the wrapped list of a reversed view's [index]. */
    public static int sourceIndex(int index, List view) {
        int last = view.size() - 1;
        if (index < 0 || index > last) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + last + "].");
        }
        return last - index;
    }

    public static List sorted(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }
}
