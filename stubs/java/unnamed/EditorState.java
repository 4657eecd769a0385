// Stand-in for Compose's text field state: its current value.
package unnamed;

public interface EditorState {
    EditorValue value();
}
