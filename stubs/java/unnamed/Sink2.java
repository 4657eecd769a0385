// Stand-in for Compose's TextAlign names.
package unnamed;

public class Sink2 {
    public static String describe(int textAlign) {
        return ParagraphStyles.describe(textAlign, "Left", "Right", "Center", "Justify", "Start", "End");
    }
}
