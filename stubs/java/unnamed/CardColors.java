package unnamed;

/** Stand-in for Compose foundation's context menu colors. */
public final class CardColors {
    public final long containerColor, contentColor, iconColor, disabledContentColor, disabledIconColor;

    public CardColors(long containerColor, long contentColor, long iconColor, long disabledContentColor, long disabledIconColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.iconColor = iconColor;
        this.disabledContentColor = disabledContentColor;
        this.disabledIconColor = disabledIconColor;
    }
}
