package unnamed;

/** Kotlin's error helpers under a renamed name. */
public final class Errors {
    public static IllegalStateException create(String message) {
        return new IllegalStateException(message);
    }
}
