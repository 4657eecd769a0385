// Stand-in for Compose's TextFieldValue as the key input sees it: text and selection range.
package unnamed;

public final class Selection {
    public final Text text;
    public final long range;
    public Selection(Text text, long range) {
        this.text = text;
        this.range = range;
    }
    public static Selection copy(Selection selection, Text text, long range, int mask) {
        return new Selection(text, range);
    }
}
