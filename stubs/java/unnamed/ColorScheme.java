// Stand-in for Material's ColorScheme: s secondary text, w error, j warning, f success, I surface variant, B outline.
package unnamed;

public final class ColorScheme {
    public static final ColorScheme DEFAULT = new ColorScheme();
    public final long s = 0xFF5F6368L, w = 0xFFB3261EL, j = 0xFFB26A00L, f = 0xFF1E8E3EL, I = 0xFFE7E0ECL, B = 0xFFCAC4D0L;
}
