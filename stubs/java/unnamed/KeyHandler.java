// Stand-in for Compose's TextFieldKeyInput: focus, editability, dead keys, selection, layout, state and listeners.
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class KeyHandler {
    public final Focus focus = new Focus();
    public boolean editable;
    public final DeadKeyState deadKeys = new DeadKeyState();
    public Selection selection;
    public LayoutInfo layout;
    public EditorState state;
    public Function1 valueChanged;
    public final EditSession session = new EditSession();
    public abstract void applyCommands(java.util.List commands);
}
