package unnamed;

import java.util.Objects;

/** Null-safe equality (Kotlin's Intrinsics.areEqual under its shipped names). */
public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
