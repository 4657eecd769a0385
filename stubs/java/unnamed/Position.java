// Stand-in for Compose material3's MenuPosition.Horizontal: where a menu starts beside its anchor.
package unnamed;

public interface Position {
    int calculateX(AnchorBounds anchorBounds, long menuSize, int childWidth, LayoutDirection layoutDirection);
}
