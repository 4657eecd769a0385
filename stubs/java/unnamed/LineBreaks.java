// Stand-in for Compose's LineBreak names.
package unnamed;

public final class LineBreaks {
    public static String describe(int lineBreak) {
        return lineBreak == ParagraphStyles.UNSPECIFIED ? "LineBreak.Unspecified" : "LineBreak(" + lineBreak + ")";
    }
}
