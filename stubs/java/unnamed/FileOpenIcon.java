// Stand-in for the Rounded.FileOpen icon.
package unnamed;

public final class FileOpenIcon {
    private static final ImageVector ICON = new ImageVector("Rounded.FileOpen");

    public static ImageVector z() {
        return ICON;
    }
}
