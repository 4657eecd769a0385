// Kotlin's string concatenation helper under a renamed name.
package unnamed;

public final class TextUtil {
    public static String concat(String a, String b) {
        return a + b;
    }
}
