package unnamed;

import java.util.Locale;

/** Helpers that R8 merged into one class. */
public final class Sizes {
    /** Compose's Size.Unspecified: two NaN floats. */
    public static final long UNSPECIFIED = 0x7FC000007FC00000L;

    /** Compose's Size equality. */
    public static boolean equal(long first, long second) {
        return first == second;
    }

    /** Compose's Size.toString. */
    public static String describe(long size) {
        return size == UNSPECIFIED ? "Size.Unspecified"
                : String.format(Locale.ROOT, "Size(%.1f, %.1f)", Float.intBitsToFloat((int) (size >>> 32)), Float.intBitsToFloat((int) size));
    }

    /** Compose foundation's fillMaxWidth element. */
    public static final Modifier fillWidth = ModifierCompanion.INSTANCE;

    /** Compose foundation's sizeIn; the stand-in tree has no sizes. */
    public static Modifier sizeIn(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight) {
        return modifier;
    }

    /** Compose foundation's requiredSizeIn. */
    public static Modifier padding(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight, int mask) {
        return modifier;
    }
}
