// Stand-in for Compose text field's layout state: the last layout and the coordinates it was placed at.
package unnamed;

public final class TextLayoutState {
    public Snapshot2 layout;
    public NodeCoordinates coordinates;

    public Snapshot2 snapshot() {
        return layout;
    }

    public NodeCoordinates bounds() {
        return coordinates;
    }
}
