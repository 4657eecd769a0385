// Stand-in for foundation's maybeCachedBoxMeasurePolicy (obfuscated name).
package unnamed;

public final class vw {
    public static ns2 c(Object alignment, boolean propagateMinConstraints) {
        return new ns2();
    }
}
