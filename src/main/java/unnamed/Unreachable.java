package unnamed;

/** Failure helpers that R8 outlined from library code under one name. */
public final class Unreachable {
    private Unreachable() {
    }

    /** AutoValue's null check: throws a NullPointerException with the message. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
