/*
 * Turns four optional dp bounds into pixel constraints and combines them with the incoming
 * constraints, both when measuring the single child and when answering intrinsic size queries.
 * Every method calls toConstraints again with the current density, so a change to a bound field
 * applies on the next pass. When reversed is false, intrinsic queries clamp the size passed to the
 * child first, and measure builds the child constraints one bound at a time. The reported size is
 * always the child's measured size, with no alignment lines.
 */
package unnamed;

public final class ClampedLayoutModifier extends ModifierNode implements LayoutNodeModifier {
    /**
     * A NaN value in any of these four bounds means the bound is unset.
     */
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    public boolean reversed;

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicMeasureScope, ChildMeasurable intrinsicMeasurable, int width) {
        long constraints = this.toConstraints(intrinsicMeasureScope);
        // When this modifier pins the height, its height is returned as is and the child is never
        // queried.
        if (ConstraintsOps.hasFixedHeight(constraints)) {
            return ConstraintsOps.maxHeight(constraints);
        } else {

            // For example, with a width range of 50 to 100, a query width of 300 becomes 100
            // before the child is asked.
            if (!this.reversed) {
                width = ConstraintsFactory.constrainWidth(width, constraints);
            }

            return ConstraintsFactory.constrainHeight(intrinsicMeasurable.minIntrinsicHeight(width), constraints);
        }
    }

    @Override
    public final MeasureOutcome measure(MeasuringScope measureScope, ChildMeasurable measurable, long constraints) {
        long selectedConstraints = this.toConstraints(measureScope);
        long childConstraints2 = 0L;
        // In the reversed case, the incoming constraints are combined with this modifier's
        // constraints in a single constrain call instead of bound by bound.
        if (this.reversed) {
            childConstraints2 = ConstraintsFactory.constrain(constraints, selectedConstraints);
        } else {

            int width;
            // A set bound always uses this modifier's value. An unset minimum takes the incoming
            // minimum, lowered to this modifier's maximum. For example, an incoming minimum of 200
            // and a modifier maximum of 150 give 150.
            if (!Float.isNaN(this.minWidth)) {
                width = ConstraintsOps.minWidth(selectedConstraints);
            } else {
                width = ConstraintsOps.minWidth(constraints);
                int upperWidth = ConstraintsOps.maxWidth(selectedConstraints);
                if (width > upperWidth) {
                    width = upperWidth;
                }
            }

            int maxWidth;
            // An unset maximum takes the incoming maximum, raised to this modifier's minimum, so
            // the range never inverts. For example, an incoming maximum of 80 and a modifier
            // minimum of 100 give 100.
            if (!Float.isNaN(this.maxWidth)) {
                maxWidth = ConstraintsOps.maxWidth(selectedConstraints);
            } else {
                maxWidth = ConstraintsOps.maxWidth(constraints);
                int lowerWidth = ConstraintsOps.minWidth(selectedConstraints);
                if (maxWidth < lowerWidth) {
                    maxWidth = lowerWidth;
                }
            }

            int height;
            // Heights follow the same rule as widths.
            if (!Float.isNaN(this.minHeight)) {
                height = ConstraintsOps.minHeight(selectedConstraints);
            } else {
                height = ConstraintsOps.minHeight(constraints);
                int upperHeight = ConstraintsOps.maxHeight(selectedConstraints);
                if (height > upperHeight) {
                    height = upperHeight;
                }
            }

            int maxHeight;
            if (!Float.isNaN(this.maxHeight)) {
                maxHeight = ConstraintsOps.maxHeight(selectedConstraints);
            } else {
                maxHeight = ConstraintsOps.maxHeight(constraints);
                int lowerHeight = ConstraintsOps.minHeight(selectedConstraints);
                if (maxHeight < lowerHeight) {
                    maxHeight = lowerHeight;
                }
            }

            childConstraints2 = ConstraintsFactory.create(width, maxWidth, height, maxHeight);
        }

        // The child is measured exactly once with the combined constraints.
        PlacedChild checkedConstraints = measurable.measure(childConstraints2);
        return measureScope.layout(checkedConstraints.width, checkedConstraints.height, EmptyMap.INSTANCE,
                new PlacementLambda(checkedConstraints, (byte) 7));
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicMeasureScope, ChildMeasurable intrinsicMeasurable, int height) {
        long constraints = this.toConstraints(intrinsicMeasureScope);
        // Follows the same pattern as the height queries, with the axes swapped.
        if (ConstraintsOps.hasFixedWidth(constraints)) {
            return ConstraintsOps.maxWidth(constraints);
        } else {

            if (!this.reversed) {
                height = ConstraintsFactory.constrainHeight(height, constraints);
            }

            return ConstraintsFactory.constrainWidth(intrinsicMeasurable.minIntrinsicWidth(height), constraints);
        }
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicMeasureScope, ChildMeasurable intrinsicMeasurable, int height) {
        long constraints = this.toConstraints(intrinsicMeasureScope);
        // Follows the same pattern as minIntrinsicWidth, but queries the child's maximum intrinsic
        // width.
        if (!ConstraintsOps.hasFixedWidth(constraints)) {
            if (!this.reversed) {
                height = ConstraintsFactory.constrainHeight(height, constraints);
            }

            return ConstraintsFactory.constrainWidth(intrinsicMeasurable.maxIntrinsicWidth(height), constraints);
        } else {
            return ConstraintsOps.maxWidth(constraints);
        }
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicMeasureScope, ChildMeasurable intrinsicMeasurable, int width) {
        long constraints = this.toConstraints(intrinsicMeasureScope);
        // Follows the same pattern as minIntrinsicHeight, but queries the child's maximum
        // intrinsic height.
        if (ConstraintsOps.hasFixedHeight(constraints)) {
            return ConstraintsOps.maxHeight(constraints);
        } else {

            if (!this.reversed) {
                width = ConstraintsFactory.constrainWidth(width, constraints);
            }

            return ConstraintsFactory.constrainHeight(intrinsicMeasurable.maxIntrinsicHeight(width), constraints);
        }
    }

    // Unset (NaN) bounds fall back to 0 for minimums and Integer.MAX_VALUE for maximums.
    public final long toConstraints(MeasuringScope density) {
        boolean maxWidthUnset = Float.isNaN(this.maxWidth);
        int minHeight = 0;
        int maxWidth;
        if (!maxWidthUnset) {
            maxWidth = density.roundToPx(this.maxWidth);
            // A negative dp value rounds to a negative pixel count, and that count is clamped to
            // 0.
            if (maxWidth < 0) {
                maxWidth = 0;
            }
        } else {
            maxWidth = Integer.MAX_VALUE;
        }

        int maxHeight;
        if (!Float.isNaN(this.maxHeight)) {
            maxHeight = density.roundToPx(this.maxHeight);
            if (maxHeight < 0) {
                maxHeight = 0;
            }
        } else {
            maxHeight = Integer.MAX_VALUE;
        }

        int minWidth;
        if (!Float.isNaN(this.minWidth)) {
            minWidth = density.roundToPx(this.minWidth);
            if (minWidth < 0) {
                minWidth = 0;
            }

            // A minimum above the maximum is lowered to the maximum. For example, a minimum of 300
            // px with a maximum of 200 px gives 200.
            if (minWidth > maxWidth) {
                minWidth = maxWidth;
            }

            // A minimum that is still Integer.MAX_VALUE after clamping becomes 0, so the result
            // never has an infinite minimum.
            if (minWidth == Integer.MAX_VALUE) {
                minWidth = 0;
            }
        } else {
            minWidth = 0;
        }

        if (!Float.isNaN(this.minHeight)) {
            int rounded = density.roundToPx(this.minHeight);
            if (rounded < 0) {
                rounded = 0;
            }

            if (rounded > maxHeight) {
                rounded = maxHeight;
            }

            // This is the same guard as for minWidth. minHeight keeps its default of 0 when the
            // rounded value is Integer.MAX_VALUE.
            if (rounded != Integer.MAX_VALUE) {
                minHeight = rounded;
            }
        }

        return ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight);
    }
}
