// Stand-in for Compose's platform key mapping holder.
package unnamed;

public final class Editor {
    public static final Editor INSTANCE = new Editor();
    public final Keymap defaultMapping = new Keymap();
}
