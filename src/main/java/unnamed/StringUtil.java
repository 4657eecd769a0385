package unnamed;

/** String concatenation helpers. */
public final class StringUtil {
    private StringUtil() {}

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
