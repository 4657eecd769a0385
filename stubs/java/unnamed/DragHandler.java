// Stand-in for the text field's handle drag observer: the state and which handle it drags.
package unnamed;

public final class DragHandler implements DragObserver {
    public final TextSelectionState state;
    public final boolean isStartHandle;

    public DragHandler(TextSelectionState state, boolean isStartHandle) {
        this.state = state;
        this.isStartHandle = isStartHandle;
    }
}
