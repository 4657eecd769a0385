// Stand-in for Compose's Constraints() and its constrain helpers, in ConstraintsOps' packing.
package unnamed;

public final class ConstraintsFactory {
    static long pack(int value) {
        return value == Integer.MAX_VALUE ? 0xFFFF : Math.min(value, 0xFFFE);
    }

    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return pack(minWidth) | pack(maxWidth) << 16 | pack(minHeight) << 32 | pack(maxHeight) << 48;
    }

    public static int constrainWidth(int width, long constraints) {
        return Math.max(ConstraintsOps.minWidth(constraints), Math.min(width, ConstraintsOps.maxWidth(constraints)));
    }

    public static int constrainHeight(int height, long constraints) {
        return Math.max(ConstraintsOps.minHeight(constraints), Math.min(height, ConstraintsOps.maxHeight(constraints)));
    }

    /** The other constraints, each bound brought within these. */
    public static long constrain(long constraints, long other) {
        return create(constrainWidth(ConstraintsOps.minWidth(other), constraints), constrainWidth(ConstraintsOps.maxWidth(other), constraints),
                constrainHeight(ConstraintsOps.minHeight(other), constraints), constrainHeight(ConstraintsOps.maxHeight(other), constraints));
    }
}
