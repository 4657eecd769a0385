// Stand-in for Compose's TextFieldValue.
package unnamed;

/**
 * Holds no composition range, unlike TextFieldValue.
 */
public final class EditorValue {
    public final Text text;
    public final long range;
    public EditorValue(Text text, long range) {
        this.text = text;
        this.range = range;
    }
}
