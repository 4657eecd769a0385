// Stand-in for Compose's Placeable as a measured slot of a text field.
package unnamed;

public class MeasuredItem extends PlacedChild {
    public MeasuredItem(int width, int height) {
        super(width, height);
    }
}
