package unnamed;

import java.util.List;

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
}
