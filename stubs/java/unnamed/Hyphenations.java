// Stand-in for Compose's Hyphens names.
package unnamed;

public final class Hyphenations {
    public static String describe(int hyphens) {
        return ParagraphStyles.describe(hyphens, "None", "Auto");
    }
}
