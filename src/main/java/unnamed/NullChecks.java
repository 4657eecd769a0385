package unnamed;

/** Null-check helpers that R8 outlined from library code under one name. */
public final class NullChecks {
    private NullChecks() {
    }

    /** AutoValue's null check: throws a NullPointerException with the message. */
    public static void report(String message) {
        throw new NullPointerException(message);
    }
}
