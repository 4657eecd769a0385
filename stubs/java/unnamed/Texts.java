package unnamed;

/** Stand-in for Material's Text: records a text node. */
public final class Texts {
    public static void text(String text, Modifier modifier, long color, Object fontSize, long fontStyle, long letterSpacing, TextAlign align, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        composer.node("text", modifier, null).text = text;
    }
}
