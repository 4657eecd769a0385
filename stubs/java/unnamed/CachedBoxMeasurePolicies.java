// Stand-in for foundation's maybeCachedBoxMeasurePolicy.
package unnamed;

public final class CachedBoxMeasurePolicies {
    public static BoxMeasurePolicy c(Object alignment, boolean propagateMinConstraints) {
        // Ignores both arguments, unlike Compose.
        return new BoxMeasurePolicy();
    }
}
