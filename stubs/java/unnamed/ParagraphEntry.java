// Stand-in for Compose's ParagraphInfo: one paragraph and the first line it holds.
package unnamed;

public final class ParagraphEntry {
    public final ParagraphLayout paragraph;
    public final int startLine;
    public final int endLine;

    public ParagraphEntry(ParagraphLayout paragraph, int startLine, int endLine) {
        this.paragraph = paragraph;
        this.startLine = startLine;
        this.endLine = endLine;
    }
}
