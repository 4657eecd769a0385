// Stand-in for Compose text field's selection state: its layout, the handle's measured size and the pointer position.
package unnamed;

public final class TextSelectionState {
    public TextLayoutState layoutInfo;
    public MeasuredSize size = new MeasuredSize(0L);
    public long pointerOffset;
    public long touchOffset;

    public MeasuredSize measuredSize() {
        return size;
    }

    /** The pointer as packed float bits: the touch position when asked for touch bounds, else the hover position. */
    public long pointerOffset(boolean touchBounds) {
        return touchBounds ? touchOffset : pointerOffset;
    }
}
