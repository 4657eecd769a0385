// Stand-in for Compose UI's vertical Alignment (obfuscated name).
package unnamed;

public final class ev {
}
