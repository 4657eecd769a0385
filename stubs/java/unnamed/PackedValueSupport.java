// Stand-in for the static a packed Compose value class reads before use.
package unnamed;

public final class PackedValueSupport {
    public static int initMarker;

    private PackedValueSupport() {}
}
