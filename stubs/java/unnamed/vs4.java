// Stand-in for Compose UI's TextStyle (obfuscated name); a is copy, which keeps the style as text is not laid out here.
package unnamed;

public final class vs4 {
    public static final vs4 DEFAULT = new vs4();

    public static vs4 a(vs4 style, long color, long fontSize, Object fontWeight, Object fontFamily, long letterSpacing, long lineHeight, Object textAlign, int mask) {
        return style;
    }
}
