// Stand-in for Material's Text: records a text node.
package unnamed;

public final class MaterialText {
    public static void b(String text, Modifier modifier, long color, Object fontSize, long fontStyle, long letterSpacing, Object align, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        // Keeps only the text; every styling argument is ignored, unlike Material's Text.
        composer.node("text", modifier, null).text = text;
    }
}
