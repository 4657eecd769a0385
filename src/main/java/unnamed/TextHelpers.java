/*
 * Thin wrappers over Texts.text, which records a text node on the composer: line passes a style
 * and a color, and badge passes a modifier and content color with fixed layout arguments.
 */
package unnamed;

/** The app's text helpers: monospace styles and badges. */
public final class TextHelpers {
    public static TextStyle monospace(TextStyle style) {
        return new TextStyle(true);
    }

    public static void line(String text, TextStyle style, long color, Composer composer) {
        Texts.text(text, null, color, null, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131070);
    }

    public static void badge(String text, Modifier modifier, long background, long content, Composer composer, int changed, int mask) {
        Texts.text(text, modifier, content, null, 0L, 0L, new TextAlign(3), 0L, 2, false, 1, 0, null, composer, 0, 24960, 109562);
    }
}
