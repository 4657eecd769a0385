/*
 * Pairs a slide-offset function with a MotionSpec, and builds equality, hash code and toString
 * from both fields.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SlideSpec {
    public final MotionSpec animationSpec;
    public final Function1 slideOffset;

    public SlideSpec(Function1 slideOffset, MotionSpec motionSpec) {
        this.slideOffset = slideOffset;
        this.animationSpec = motionSpec;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlideSpec)) {
            return false;
        }
        SlideSpec slideSpec = (SlideSpec) obj;
        // Both fields must match through Equality.areEqual, the same pair that hashCode combines.
        return Equality.areEqual(this.slideOffset, slideSpec.slideOffset) && Equality.areEqual(this.animationSpec, slideSpec.animationSpec);
    }

    public final int hashCode() {
        // The slideOffset hash times 31 plus the animationSpec hash: hashes 2 and 5 give
        // 2*31+5=67. Both fields must be non-null here.
        return this.animationSpec.hashCode() + (this.slideOffset.hashCode() * 31);
    }

    public final String toString() {
        return "Slide(slideOffset=" + this.slideOffset + ", animationSpec=" + this.animationSpec + ")";
    }
}
