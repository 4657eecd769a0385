// Stand-in for Compose's undo session: whether this key changed anything.
package unnamed;

public final class EditSession {
    public boolean changed;
}
