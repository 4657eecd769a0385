// Stand-in for Compose's MeasurePolicy: measures and places a layout's children.
package unnamed;

import java.util.List;

public interface LayoutMeasurePolicy {
    MeasureOutcome measure(MeasuringScope scope, List measurables, long constraints);

    int minIntrinsicWidth(IntrinsicScope scope, List measurables, int height);

    int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int height);

    int minIntrinsicHeight(IntrinsicScope scope, List measurables, int width);

    int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int width);
}
