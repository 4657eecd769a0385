// Stand-in for Compose's packed-value helpers (a Color held in a long): equality of two packed values.
package unnamed;

public final class PackedLongs {
    private PackedLongs() {}

    public static boolean equal(long first, long second) {
        return first == second;
    }
}
