/*
 * Gives a new empty policy on each call and ignores arrangement and alignment, unlike Compose's
 * rowMeasurePolicy, which builds its layout policy from them.
 */
package unnamed;

/** Stand-in for rowMeasurePolicy. */
public final class RowPolicies {
    public static RowMeasurePolicy measurePolicy(Object arrangement, Object alignment, Composer composer, int changed) {
        return new RowMeasurePolicy();
    }
}
