package unnamed;

/** Stand-in for Compose foundation's context menu sizes and label style (dp and sp as plain numbers). */
public final class CardDefaults {
    public static final Object rowAlignment = Alignments.CENTER_VERTICALLY;
    public static final float verticalPadding = 8f, spacing = 12f, iconPadding = 24f;
    public static final byte labelTextAlign = 5;
    public static final long labelFontSize = 14, labelLineHeight = 20, labelLetterSpacing = 0;
    public static final FontWeightValue labelFontWeight = new FontWeightValue(500);
}
