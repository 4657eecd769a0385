// Stand-in for Compose's Measurable with its layout id: a slot of a text field.
package unnamed;

public interface MeasurableNode extends ChildMeasurable {
    @Override
    MeasuredItem measure(long constraints);

    Object getLayoutId();

    default int intrinsicWidth(int height) {
        return maxIntrinsicWidth(height);
    }

    default int intrinsicHeight(int width) {
        return minIntrinsicHeight(width);
    }
}
