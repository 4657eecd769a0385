// Stand-in for Compose's Measurable: a child that can be measured and asked its intrinsic sizes.
package unnamed;

public interface ChildMeasurable {
    PlacedChild measure(long constraints);

    int minIntrinsicWidth(int height);

    int maxIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicHeight(int width);
}
