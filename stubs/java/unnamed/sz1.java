// Stand-in for Compose UI's RectangleShape type (obfuscated name).
package unnamed;

public final class sz1 implements u84 {
}
