package unnamed;

/** Checks and helpers that R8 outlined from library code under one name. */
public final class ZipValidator {
    private ZipValidator() {
    }

    /** Preconditions.checkArgument: fails with the message when the condition is false. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
