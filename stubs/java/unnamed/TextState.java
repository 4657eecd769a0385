// Stand-in for Compose's TextLayoutResult: the layout input and the paragraphs laid out.
package unnamed;

public final class TextState {
    public final LayoutInput input;
    public final ParagraphSet paragraphs;

    public TextState(LayoutInput input, ParagraphSet paragraphs) {
        this.input = input;
        this.paragraphs = paragraphs;
    }
}
