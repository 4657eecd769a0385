package unnamed;

/** kotlin.jvm.internal.Intrinsics.areEqual under a renamed name. */
public final class Equality {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }
}
