// Stand-in for Compose's Outline.
package unnamed;

public final class xz1 {
    /** The cache of the Rounded.HourglassEmpty icon, merged here. */
    public static e62 a;

}
