/*
 * A mutable holder for the density, layout direction, canvas and packed size used when drawing.
 */
package unnamed;

public final class DrawParams {
    public DensityInfo density;
    public LayoutDirection layoutDirection;
    public DrawCanvas canvas;
    public long size;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawParams)) {
            return false;
        }
        DrawParams o = (DrawParams) other;
        if (!Equality.areEqual(this.density, o.density)) {
            return false;
        }
        if (this.layoutDirection != o.layoutDirection) {
            return false;
        }
        if (!Equality.areEqual(this.canvas, o.canvas)) {
            return false;
        }
        // The packed size is compared with Sizes.equal, not with ==.
        return Sizes.equal(this.size, o.size);
    }

    @Override
    public final int hashCode() {
        // density, layoutDirection and canvas must be non-null, or hashCode throws.
        int hashCode = (this.density.hashCode() + (0 * 31)) * 31;
        int hashCode2 = this.layoutDirection.hashCode() + hashCode;

        int hashCode3 = (this.canvas.hashCode() + (hashCode2 * 31)) * 31;

        return Long.hashCode(this.size) + hashCode3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DrawParams(density=");
        sb.append(this.density);
        sb.append(", layoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", canvas=");
        sb.append(this.canvas);
        sb.append(", size=");
        // The packed size is turned into readable text through Sizes.describe.
        sb.append(Sizes.describe(this.size));
        sb.append(")");
        return sb.toString();
    }
}
