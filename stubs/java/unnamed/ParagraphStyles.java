// Stand-in for Compose's ParagraphStyle merge: each value given replaces the style's own.
package unnamed;

public final class ParagraphStyles {
    /** The unset value of textAlign, textDirection, lineBreak and hyphens. */
    public static final int UNSPECIFIED = Integer.MIN_VALUE;

    public static ParagraphStyle merge(ParagraphStyle style, int textAlign, int textDirection, long lineHeight, TextIndentSpec textIndent,
            PlatformParagraph platformStyle, LineHeightSpec lineHeightStyle, int lineBreak, int hyphens, TextMotionSpec textMotion) {
        return new ParagraphStyle(
                textAlign != UNSPECIFIED ? textAlign : style.textAlign,
                textDirection != UNSPECIFIED ? textDirection : style.textDirection,
                TextUnits.equal(lineHeight, TextUnits.UNSPECIFIED) ? style.lineHeight : lineHeight,
                textIndent != null ? textIndent : style.textIndent,
                platformStyle != null ? platformStyle : style.platformStyle,
                lineHeightStyle != null ? lineHeightStyle : style.lineHeightStyle,
                lineBreak != UNSPECIFIED ? lineBreak : style.lineBreak,
                hyphens != UNSPECIFIED ? hyphens : style.hyphens,
                textMotion != null ? textMotion : style.textMotion);
    }

    /** The name of value in names (from 1), "Unspecified" when unset, else "Invalid". */
    static String describe(int value, String... names) {
        return value == UNSPECIFIED ? "Unspecified" : value >= 1 && value <= names.length ? names[value - 1] : "Invalid";
    }
}
