/*
 * Forwards to Kotlin's startsWith so Java callers can choose case-insensitive prefix matching.
 */
package unnamed;

/** kotlin.text.StringsKt.startsWith under a renamed name. */
public final class Prefixes {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
