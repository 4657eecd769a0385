// Stand-in for Compose's AnnotatedString.
package unnamed;

public final class Text {
    public final String text;
    public Text(String text) {
        this.text = text;
    }
}
