/*
 * Inert markers that place nothing, unlike Compose's Arrangement.
 */
package unnamed;

/** Stand-in for Compose foundation's Arrangement constants. */
public final class Arrangements {
    public static final Object TOP = new Object();
    public static final Object CENTER = new Object();

    /** Arrangement.spacedBy(spacing, alignment). */
    public final float spacing;
    public final Object alignment;

    public Arrangements(float spacing, Object alignment) {
        this.spacing = spacing;
        this.alignment = alignment;
    }
}
