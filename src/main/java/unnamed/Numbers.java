package unnamed;

import java.util.List;

/** Kotlin string-template and hash outlines under their renamed name. */
public final class Numbers {
    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static int hashLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static int hashList(List list, int hash, int factor) {
        return (hash + list.hashCode()) * factor;
    }
}
