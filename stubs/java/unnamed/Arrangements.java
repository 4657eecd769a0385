package unnamed;

/** Stand-in for Compose foundation's Arrangement constants. */
public final class Arrangements {
    public static final Object TOP = new Object();
    public static final Object CENTER = new Object();
}
