// Stand-in for Compose's CommitTextCommand.
package unnamed;

public final class TextInput {
    public final int newCursorPosition;
    public final String text;
    public TextInput(int newCursorPosition, String text) {
        this.newCursorPosition = newCursorPosition;
        this.text = text;
    }
}
