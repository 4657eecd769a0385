// Stand-in for Compose's TextDirection names.
package unnamed;

public final class TextDirections {
    public static String describe(int textDirection) {
        return ParagraphStyles.describe(textDirection, "Ltr", "Rtl", "Content", "ContentOrLtr", "ContentOrRtl");
    }
}
