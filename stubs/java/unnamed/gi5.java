// Stand-in for the cache of the Rounded.ExpandMore icon (obfuscated name).
package unnamed;

public final class gi5 {
    public static e62 r;
}
