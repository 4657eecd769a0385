/*
 * Plain marker objects; CENTER_VERTICALLY is a bare Object, unlike Compose's vertical alignment.
 */
package unnamed;

/** Stand-in for Compose UI's Alignment constants. */
public final class Alignments {
    public static final HorizontalAlignment CENTER_HORIZONTALLY = new HorizontalAlignment();
    public static final HorizontalAlignment START = new HorizontalAlignment();
    public static final Object CENTER_VERTICALLY = new Object();
    public static final ContentAlignment CENTER = new ContentAlignment();
}
