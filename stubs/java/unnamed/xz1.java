// Stand-in for the cache of the Rounded.HourglassEmpty icon (obfuscated name).
package unnamed;

public final class xz1 {
    public static e62 a;
}
