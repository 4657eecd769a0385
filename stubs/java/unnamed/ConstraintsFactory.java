// Stand-in for Compose's Constraints() and its constrain helpers, in ConstraintsOps' packing.
package unnamed;

public final class ConstraintsFactory {
    static long pack(int value) {
        return value == Integer.MAX_VALUE ? 0xFFFF : Math.max(0, Math.min(value, 0xFFFE));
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

    /** Constraints with defaults: bits 1, 2, 4 and 8 of mask leave minWidth 0, maxWidth, minHeight 0, maxHeight unbounded. */
    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return create((mask & 1) != 0 ? 0 : minWidth, (mask & 2) != 0 ? Integer.MAX_VALUE : maxWidth,
                (mask & 4) != 0 ? 0 : minHeight, (mask & 8) != 0 ? Integer.MAX_VALUE : maxHeight);
    }

    /** The constraints with each field whose bit (1, 2, 4, 8) is set in mask kept, the others given. */
    public static long copy(long constraints, int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return create((mask & 1) != 0 ? ConstraintsOps.minWidth(constraints) : minWidth, (mask & 2) != 0 ? ConstraintsOps.maxWidth(constraints) : maxWidth,
                (mask & 4) != 0 ? ConstraintsOps.minHeight(constraints) : minHeight, (mask & 8) != 0 ? ConstraintsOps.maxHeight(constraints) : maxHeight);
    }

    /** The constraints grown or shrunk by the offsets; unbounded maximums stay unbounded, none goes below 0. */
    public static long offset(int horizontal, int vertical, long constraints) {
        int minWidth = Math.max(0, ConstraintsOps.minWidth(constraints) + horizontal);
        int minHeight = Math.max(0, ConstraintsOps.minHeight(constraints) + vertical);
        int maxWidth = ConstraintsOps.maxWidth(constraints);
        int maxHeight = ConstraintsOps.maxHeight(constraints);
        return create(minWidth, maxWidth == Integer.MAX_VALUE ? maxWidth : Math.max(minWidth, maxWidth + horizontal),
                minHeight, maxHeight == Integer.MAX_VALUE ? maxHeight : Math.max(minHeight, maxHeight + vertical));
    }

    /** offset with defaults: bit 1 of mask leaves the horizontal offset 0, bit 2 the vertical one. */
    public static long offsetMasked(long constraints, int horizontal, int vertical, int mask) {
        return offset((mask & 1) != 0 ? 0 : horizontal, (mask & 2) != 0 ? 0 : vertical, constraints);
    }
}
