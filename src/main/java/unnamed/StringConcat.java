package unnamed;

/** String concatenation under its shipped name. */
public final class StringConcat {
    private StringConcat() {}

    public static String concat(String first, String second) {
        return first + second;
    }
}
