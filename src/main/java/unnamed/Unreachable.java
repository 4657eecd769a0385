package unnamed;

import kotlin.KotlinNothingValueException;

/** Failure helpers that R8 outlined from library code under one name. */
public final class Unreachable {
    private Unreachable() {
    }

    /** AutoValue's null check: throws a NullPointerException with the message. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** A when over a sealed type that matched no branch. */
    public static <T> T fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Kotlin's throw after a call that never returns. */
    public static void raise() {
        throw new KotlinNothingValueException();
    }
}
