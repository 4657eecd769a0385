// Stand-in for Compose's layoutId and constraint arithmetic helpers.
package unnamed;

public final class MeasureHelpers {
    public static Object layoutIdOf(MeasurableNode measurable) {
        return measurable.getLayoutId();
    }

    /** size less used, unless size is unbounded. */
    public static int subtractSafely(int size, int used) {
        return size == Integer.MAX_VALUE ? size : size - used;
    }
}
