// Stand-in for Compose's findParagraphByLineIndex: the index of the paragraph holding a global line.
package unnamed;

import java.util.List;

public final class ParagraphSearch {
    private ParagraphSearch() {
    }

    public static int findByLine(int line, List entries) {
        for (int i = 0; i < entries.size(); i++) {
            if (line < ((ParagraphEntry) entries.get(i)).endLine) {
                return i;
            }
        }
        return entries.size() - 1;
    }
}
