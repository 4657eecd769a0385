// Stand-in for Compose UI's ImageVector (obfuscated name): a named icon.
package unnamed;

public final class e62 {
    public final String name;

    public e62(String name) {
        this.name = name;
    }
}
