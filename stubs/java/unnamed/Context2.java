// Stand-in for Compose's TextFieldPreparedSelection: the text and range an edit action changes.
package unnamed;

public final class Context2 {
    public Text text;
    public long range;
    public final Focus focus;
    public Context2(Selection selection, LayoutInfo layout, EditorValue value, Focus focus) {
        this.text = selection.text;
        this.range = selection.range;
        this.focus = focus;
    }
}
