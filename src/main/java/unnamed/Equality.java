package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's equality intrinsics under a renamed name. */
public final class Equality {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
