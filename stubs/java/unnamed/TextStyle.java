package unnamed;

/** Stand-in for Compose UI's TextStyle; copy keeps the style, as text is not laid out here. */
public class TextStyle {
    public static final TextStyle DEFAULT = new TextStyle(false);
    public final boolean monospace;

    public TextStyle(boolean monospace) {
        this.monospace = monospace;
    }

    public static TextStyle copy(TextStyle style, long color, long fontSize, Object fontWeight, Object fontFamily, long letterSpacing, long lineHeight, Object textAlign, int mask) {
        return style;
    }
}
