// Stand-in for Compose UI's clip modifier (q) and an icon (E), merged under one name.
package unnamed;

public final class fs2 {
    private static final ImageVector ERROR = new ImageVector("Rounded.Error");

    public static Modifier q(Modifier modifier, Shape shape) { return modifier; }

    public static ImageVector E() { return ERROR; }
}
