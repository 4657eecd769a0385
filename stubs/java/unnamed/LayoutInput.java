// Stand-in for Compose's TextLayoutInput: the text laid out.
package unnamed;

public final class LayoutInput {
    public final Content content;

    public LayoutInput(String text) {
        this.content = new Content(text);
    }

    /** Compose's AnnotatedString: the plain text. */
    public static final class Content {
        public final String text;

        Content(String text) {
            this.text = text;
        }
    }
}
