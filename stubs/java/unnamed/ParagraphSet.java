// Stand-in for Compose's MultiParagraph: paragraphs laid out one under another, addressed by global line.
package unnamed;

import java.util.ArrayList;

public final class ParagraphSet {
    public final ArrayList entries;
    public final int lineCount;
    /**
     * This value is only stored: lineCount counts every line of every layout, unlike Compose's
     * MultiParagraph, which stops adding paragraphs once maxLines lines are laid out.
     */
    public final int maxLineCount;
    private final android.text.Layout[] layouts;

    /** [layouts] in order, each paragraph's Android layout; [maxLineCount] caps the lines shown. */
    public ParagraphSet(android.text.Layout[] layouts, int maxLineCount) {
        this.layouts = layouts;
        this.entries = new ArrayList();
        int line = 0;
        for (android.text.Layout layout : layouts) {
            entries.add(new ParagraphEntry(new ParagraphLayout(layout), line, line + layout.getLineCount()));
            line += layout.getLineCount();
        }
        this.lineCount = line;
        this.maxLineCount = maxLineCount;
    }

    /**
     * This stub checks no range, unlike Compose, which throws for an offset outside the text.
     */
    public int lineForOffset(int offset) {
        int start = 0;
        for (int i = 0; i < layouts.length; i++) {
            int length = layouts[i].getText().length();
            if (offset <= start + length || i == layouts.length - 1) {
                return ((ParagraphEntry) entries.get(i)).startLine + layouts[i].getLineForOffset(offset - start);
            }
            start += length;
        }
        return 0;
    }

    /** The offset where [line] ends; [visibleEnd] leaves out its trailing whitespace. */
    public int lineEnd(int line, boolean visibleEnd) {
        requireLine(line);
        int start = 0;
        for (int i = 0; i < layouts.length; i++) {
            ParagraphEntry entry = (ParagraphEntry) entries.get(i);
            if (line < entry.endLine) {
                int local = line - entry.startLine;
                return start + (visibleEnd ? layouts[i].getLineVisibleEnd(local) : layouts[i].getLineEnd(local));
            }
            start += layouts[i].getText().length();
        }
        return start;
    }

    public void requireLine(int line) {
        if (line < 0 || line >= lineCount) {
            throw new IllegalArgumentException("lineIndex(" + line + ") is out of bounds [0, " + lineCount + ")");
        }
    }
}
