// Stand-in for Compose's LayoutNode and its coordinator: density, direction and measured size.
package unnamed;

public final class LayoutNodeInfo {
    public DensityInfo density;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    /** The measured size as a packed IntSize (width in the high 32 bits). */
    public long current;
}
