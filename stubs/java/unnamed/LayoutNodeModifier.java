// Stand-in for Compose's LayoutModifierNode: measures its child and answers intrinsic sizes.
package unnamed;

public interface LayoutNodeModifier {
    MeasureOutcome measure(MeasuringScope scope, ChildMeasurable measurable, long constraints);

    int minIntrinsicWidth(IntrinsicScope scope, ChildMeasurable measurable, int height);

    int maxIntrinsicWidth(IntrinsicScope scope, ChildMeasurable measurable, int height);

    int minIntrinsicHeight(IntrinsicScope scope, ChildMeasurable measurable, int width);

    int maxIntrinsicHeight(IntrinsicScope scope, ChildMeasurable measurable, int width);
}
