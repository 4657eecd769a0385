package unnamed;

/** Kotlin string-template outlines under a renamed name. */
public final class Texts {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(int value, String before, String after) {
        return before + value + after;
    }
}
