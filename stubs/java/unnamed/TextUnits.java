// Stand-in for Compose's TextUnit helpers: the unit kind in the high 32 bits, the float value in the low.
package unnamed;

public final class TextUnits {
    public static final UnitKind[] KINDS = UnitKind.values();
    public static final long UNSPECIFIED = Float.floatToRawIntBits(Float.NaN) & 0xFFFFFFFFL;

    public static boolean equal(long first, long second) {
        return first == second;
    }

    public static float numericValue(long unit) {
        return Float.intBitsToFloat((int) unit);
    }

    public static String describe(long unit) {
        UnitKind kind = KINDS[(int) (unit >>> 32)];
        return kind == UnitKind.Unspecified ? "Unspecified" : numericValue(unit) + "." + kind.name().toLowerCase();
    }
}
