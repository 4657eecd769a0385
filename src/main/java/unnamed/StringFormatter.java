package unnamed;

/** Hash and string helpers that R8 outlined from Kotlin data classes. */
public final class StringFormatter {
    public static int combine(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
