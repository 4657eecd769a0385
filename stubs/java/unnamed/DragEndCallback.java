// Stand-in for the text field's handle position provider: the state and which handle it places.
package unnamed;

public final class DragEndCallback implements SliderCallback {
    public final TextSelectionState state;
    public final boolean isStartHandle;

    public DragEndCallback(TextSelectionState state, boolean isStartHandle) {
        this.state = state;
        this.isStartHandle = isStartHandle;
    }
}
