// Stand-in for Compose UI's clip modifier (q) and an icon (E), merged under one obfuscated name.
package unnamed;

public final class fs2 {
    private static final e62 ERROR = new e62("Rounded.Error");

    public static ew2 q(ew2 modifier, u84 shape) { return modifier; }

    public static e62 E() { return ERROR; }
}
