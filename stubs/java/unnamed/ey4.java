// Stand-in for Compose UI's RectangleShape (obfuscated name).
package unnamed;

public final class ey4 {
    public static final sz1 w = new sz1();
}
