/*
 * Bundles a context, density, timeout and padding shape so they can serve together as an
 * equality-based key.
 */
package unnamed;

import android.content.Context;

public final class ContextKey {
    public final Context context;
    public final DensityInfo density;
    public final long timeout;
    public final PaddingValuesImpl shape;

    public ContextKey(Context context, DensityInfo density, long timeout, PaddingValuesImpl shape) {
        this.context = context;
        this.density = density;
        this.timeout = timeout;
        this.shape = shape;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Class otherClass = other != null ? other.getClass() : null;

        // Only an exact ContextKey matches. Subclasses and null return false.
        if (!ContextKey.class.equals(otherClass)) {
            return false;
        }

        other.getClass();

        ContextKey otherKey = (ContextKey) other;
        if (!Equality.areEqual(this.context, otherKey.context)) {
            return false;
        }
        if (!Equality.areEqual(this.density, otherKey.density)) {
            return false;
        }
        int i = PackedValueSupport.initMarker;
        // The timeout is compared with the packed-long helper, not with ==. The shape of this key
        // must be non-null, because equals is called on it.
        return PackedLongs.equal(this.timeout, otherKey.timeout)
                && this.shape.equals(otherKey.shape);
    }

    @Override
    public final int hashCode() {
        // context and density must be non-null here, and so must shape below, or hashCode throws.
        int hashCode = (this.density.hashCode()
                + (this.context.hashCode() * 31))
                * 31;

        int i = PackedValueSupport.initMarker;

        return this.shape.hashCode()
                + FormatUtil.mixLongHash(hashCode, 31, this.timeout);
    }
}
