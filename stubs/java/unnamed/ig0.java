// Stand-in for foundation's columnMeasurePolicy (obfuscated name).
package unnamed;

public final class ig0 {
    public static kg0 a(Object arrangement, Object alignment, Composer composer, int changed) {
        return new kg0();
    }
}
