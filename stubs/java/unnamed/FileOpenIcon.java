// Stand-in for the Rounded.FileOpen icon.
package unnamed;

public final class FileOpenIcon {
    private static final e62 ICON = new e62("Rounded.FileOpen");

    public static e62 z() {
        return ICON;
    }
}
