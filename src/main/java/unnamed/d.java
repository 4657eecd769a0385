package unnamed;

/** Failed checks: check() and require() of kotlin. */
public final class d {
    private d() {}

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
