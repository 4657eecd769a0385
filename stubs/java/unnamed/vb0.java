// Stand-in for the Rounded.BugReport icon (t) and the cache of Rounded.ExpandLess (o) (obfuscated name).
package unnamed;

public final class vb0 {
    private static final e62 ICON = new e62("Rounded.BugReport");
    public static e62 o;

    public static e62 t() {
        return ICON;
    }
}
