// Stand-in for the Rounded.FileOpen icon (obfuscated name).
package unnamed;

public final class d52 {
    private static final e62 ICON = new e62("Rounded.FileOpen");

    public static e62 z() {
        return ICON;
    }
}
