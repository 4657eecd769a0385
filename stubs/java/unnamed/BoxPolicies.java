// Stand-in for Compose foundation's Box measure policy: children stacked at the top start, the box as big as the largest.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BoxPolicies implements LayoutMeasurePolicy {
    public final Object alignment;
    public final boolean propagateMinConstraints;

    public BoxPolicies(Object alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    public static LayoutMeasurePolicy measurePolicyFor(Object alignment, boolean propagateMinConstraints) {
        return new BoxPolicies(alignment, propagateMinConstraints);
    }

    @Override
    public MeasureOutcome measure(MeasuringScope scope, List measurables, long constraints) {
        long childConstraints = propagateMinConstraints ? constraints : ConstraintsFactory.copy(constraints, 0, 0, 0, 0, 10);
        int width = ConstraintsOps.minWidth(constraints);
        int height = ConstraintsOps.minHeight(constraints);
        List<PlacedChild> children = new ArrayList<>();
        for (Object measurable : measurables) {
            PlacedChild child = ((ChildMeasurable) measurable).measure(childConstraints);
            children.add(child);
            width = Math.max(width, child.width);
            height = Math.max(height, child.height);
        }
        return scope.layout(width, height, EmptyMap.INSTANCE, placementScope -> {
            for (PlacedChild child : children) {
                // Every child lands at the top start whatever the alignment holds; Compose's Box
                // positions each child by its alignment.
                child.placeAt(0, 0);
            }
            return UnitResult.INSTANCE;
        });
    }

    private static int largest(List measurables, IntrinsicLambda intrinsic, int size) {
        int largest = 0;
        for (Object measurable : measurables) {
            largest = Math.max(largest, (Integer) intrinsic.invoke(measurable, size));
        }
        return largest;
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        return largest(measurables, new IntrinsicLambda((byte) 4), height);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        return largest(measurables, new IntrinsicLambda((byte) 2), height);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        return largest(measurables, new IntrinsicLambda((byte) 1), width);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        return largest(measurables, new IntrinsicLambda((byte) 3), width);
    }
}
