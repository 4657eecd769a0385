// Stand-in for foundation's rowMeasurePolicy (obfuscated name).
package unnamed;

public final class lw3 {
    public static mw3 a(Object arrangement, Object alignment, Composer composer, int changed) {
        return new mw3();
    }
}
