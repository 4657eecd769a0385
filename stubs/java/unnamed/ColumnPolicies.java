package unnamed;

/** Stand-in for columnMeasurePolicy. */
public final class ColumnPolicies {
    /**
     * Ignores arrangement and alignment, unlike Compose, whose policy places children by them.
     */
    public static ColumnMeasurePolicy measurePolicy(Object arrangement, Object alignment, Composer composer, int changed) {
        return new ColumnMeasurePolicy();
    }
}
