package unnamed;

/** Kotlin string-template and hash outlines under their renamed name. */
public final class StringFormatter {
    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static int hashString(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}
