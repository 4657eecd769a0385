// Stand-in for Compose's AndroidParagraph: its lines as laid out by Android.
package unnamed;

public final class ParagraphLayout {
    public final Lines lines;

    public ParagraphLayout(android.text.Layout layout) {
        this.lines = new Lines(layout);
    }

    /** Compose's TextLayout over an Android layout. */
    public static final class Lines {
        private final android.text.Layout layout;

        Lines(android.text.Layout layout) {
            this.layout = layout;
        }

        /** The x position where the line starts. */
        public float lineStart(int line) {
            return layout.getLineLeft(line);
        }
    }
}
