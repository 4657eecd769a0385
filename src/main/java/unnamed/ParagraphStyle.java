/*
 * An immutable paragraph style of nine attributes. Alignment, direction, line breaking and
 * hyphenation are int codes, line height is a packed text unit, and the remaining attributes are
 * nullable objects. The constructor rejects a negative line height. merge delegates to
 * ParagraphStyles.merge. equals, hashCode and toString cover every attribute, with helper classes
 * comparing and describing the coded values.
 */
package unnamed;

public final class ParagraphStyle implements StyleItem {

    public final int textAlign;
    public final int textDirection;
    public final long lineHeight;
    public final TextIndentSpec textIndent;


    public final PlatformParagraph platformStyle;
    public final LineHeightSpec lineHeightStyle;
    public final int lineBreak;
    public final int hyphens;
    public final TextMotionSpec textMotion;


    public ParagraphStyle(int textAlign, int textDirection, long lineHeight, TextIndentSpec textIndent, PlatformParagraph platformStyle, LineHeightSpec lineHeightStyle, int lineBreak, int hyphens, TextMotionSpec textMotion) {
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.textMotion = textMotion;
        UnitKind[] unitArr = TextUnits.KINDS;
        // An unspecified line height is exempt from the check. Any other line height whose numeric
        // value is below 0, such as -2, is passed to Checks.fail along with its value.
        if (!TextUnits.equal(lineHeight, TextUnits.UNSPECIFIED) && (TextUnits.numericValue(lineHeight) < 0.0f ? 0 : 1) == 0) {
            Checks.fail("lineHeight can't be negative (" + TextUnits.numericValue(lineHeight) + ')');
        }
    }

    public final ParagraphStyle merge(ParagraphStyle other) {
        // A null argument returns this instance unchanged. Otherwise all nine of the other style's
        // attributes are handed to ParagraphStyles.merge along with this one.
        return other == null ? this : ParagraphStyles.merge(this, other.textAlign, other.textDirection, other.lineHeight, other.textIndent, other.platformStyle, other.lineHeightStyle, other.lineBreak, other.hyphens, other.textMotion);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParagraphStyle)) {
            return false;
        }
        ParagraphStyle paragraphStyle = (ParagraphStyle) other;
        // lineHeight is compared with TextUnits.equal because it is a packed value. The nullable
        // attributes use null-tolerant equality.
        if (this.textAlign == paragraphStyle.textAlign && this.textDirection == paragraphStyle.textDirection && TextUnits.equal(this.lineHeight, paragraphStyle.lineHeight) && Equality.areEqual(this.textIndent, paragraphStyle.textIndent) && Equality.areEqual(this.platformStyle, paragraphStyle.platformStyle) && Equality.areEqual(this.lineHeightStyle, paragraphStyle.lineHeightStyle) && this.lineBreak == paragraphStyle.lineBreak && this.hyphens == paragraphStyle.hyphens && Equality.areEqual(this.textMotion, paragraphStyle.textMotion)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int iHashCode2 = Integer.hashCode(this.textAlign) * 31;
        // Each int code and the packed line height are mixed in with multiplier 31, in the same
        // order equals checks them.
        int iB = StringUtil.mixHash(this.textDirection, iHashCode2, 31);
        UnitKind[] unitArr = TextUnits.KINDS;
        int iB2 = FormatUtil.mixLongHash(iB, 31, this.lineHeight);

        TextIndentSpec textIndentSpec = this.textIndent;
        // Each null nullable attribute contributes 0 to the hash.
        int iHashCode3 = (iB2 + (textIndentSpec != null ? textIndentSpec.hashCode() : 0)) * 31;
        PlatformParagraph platformParagraph = this.platformStyle;
        int iHashCode4 = (iHashCode3 + (platformParagraph != null ? platformParagraph.hashCode() : 0)) * 31;
        LineHeightSpec lineHeightSpec = this.lineHeightStyle;
        int iHashCode5 = (iHashCode4 + (lineHeightSpec != null ? lineHeightSpec.hashCode() : 0)) * 31;
        int iB3 = StringUtil.mixHash(this.lineBreak, iHashCode5, 31);
        int iB4 = StringUtil.mixHash(this.hyphens, iB3, 31);
        TextMotionSpec textMotionSpec = this.textMotion;
        return iB4 + (textMotionSpec != null ? textMotionSpec.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The int codes and the packed line height are converted into readable names by their
        // describe helpers rather than printed raw.
        String strA = Sink2.describe(this.textAlign);
        String strA2 = TextDirections.describe(this.textDirection);
        String strE = TextUnits.describe(this.lineHeight);
        String strA3 = LineBreaks.describe(this.lineBreak);
        String strA4 = Hyphenations.describe(this.hyphens);
        StringBuilder sbS = FormatUtil.startBuilder("ParagraphStyle(textAlign=", strA, ", textDirection=", strA2, ", lineHeight=");
        sbS.append(strE);
        sbS.append(", textIndent=");
        sbS.append(this.textIndent);
        sbS.append(", platformStyle=");
        sbS.append(this.platformStyle);
        sbS.append(", lineHeightStyle=");
        sbS.append(this.lineHeightStyle);
        sbS.append(", lineBreak=");
        StringUtil.appendAll(sbS, strA3, ", hyphens=", strA4, ", textMotion=");
        sbS.append(this.textMotion);
        sbS.append(")");
        return sbS.toString();
    }
}
