// Stand-in for foundation's maybeCachedBoxMeasurePolicy (obfuscated name).
package unnamed;

public final class vw {
    public static BoxMeasurePolicy c(Object alignment, boolean propagateMinConstraints) {
        return new BoxMeasurePolicy();
    }
}
