// Stand-in for Kotlin's ULong equality as Compose's value classes use it.
package unnamed;

public final class UnsignedLongs {
    public static boolean equal(long first, long second) {
        return first == second;
    }
}
