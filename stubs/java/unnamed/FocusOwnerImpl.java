package unnamed;

/** Stand-in for Compose UI's FocusOwnerImpl: no focus targets in this node tree, so a move finds none. */
public class FocusOwnerImpl implements FocusOwner {
    public boolean moveFocus(int direction, boolean wrap) {
        return false;
    }
}
