/*
 * Computes a popup menu's x coordinate from where an alignment places a point on the anchor, where
 * a second alignment places a point on the menu, and an offset. The offset flips sign in
 * right-to-left layouts. Equality, hashing and toString all use these same three fields.
 */
package unnamed;

public final class HorizontalPosition implements Position {
  public final Alignment anchorAlignment;
  public final Alignment menuAlignment;
  public final int offset;

  public HorizontalPosition(Alignment menuAlignment, Alignment anchorAlignment, int offset) {
    this.menuAlignment = menuAlignment;
    this.anchorAlignment = anchorAlignment;
    this.offset = offset;
  }

  @Override
  public final int calculateX(
      AnchorBounds anchorBounds,
      long menuSize,
      int childWidth,
      LayoutDirection layoutDirection) {
    // The anchor point minus the menu point lines them up. E.g. anchor x=100 width 80 with anchor
    // alignment giving 40, menu width 60 with menu alignment giving 30, offset 8 in Ltr:
    // 100+40-30+8 = 118.
    int anchorStart = anchorBounds.x + this.anchorAlignment.align(0, anchorBounds.width(), layoutDirection);
    int menuStart = -this.menuAlignment.align(0, childWidth, layoutDirection);
    LayoutDirection layoutDirection2 = LayoutDirection.Ltr;
    int i = this.offset;
    // Negating outside Ltr makes a positive offset move toward the end side in both directions.
    if (layoutDirection != layoutDirection2) {
      i = -i;
    }
    return anchorStart + menuStart + i;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof HorizontalPosition)) {
        return false;
      }
      HorizontalPosition horizontalPositioning = (HorizontalPosition) other;
      if (!this.menuAlignment.equals(horizontalPositioning.menuAlignment)
          || !this.anchorAlignment.equals(horizontalPositioning.anchorAlignment)
          || this.offset != horizontalPositioning.offset) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Feeds the anchor alignment value and 31 times the menu alignment's float hash into
    // StringFormatter.combine, then adds the offset's hash.
    int combine = StringFormatter.combine(this.anchorAlignment.value, Float.hashCode(this.menuAlignment.value) * 31, 31);
    return Integer.hashCode(this.offset) + combine;
  }

  @Override
  public final String toString() {
    return "Horizontal(menuAlignment=" + this.menuAlignment + ", anchorAlignment=" + this.anchorAlignment + ", offset=" + this.offset + ")";
  }
}
