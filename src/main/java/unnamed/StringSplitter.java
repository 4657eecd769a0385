/*
 * Static forwarders to kotlin.text string functions, each supplying the arguments Kotlin would
 * otherwise default. The class holds no state and its private constructor blocks instances.
 */
package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/** String helpers of the Kotlin standard library (kotlin.text) under their shipped name. */
public final class StringSplitter {
    private StringSplitter() {
    }

    /**
     * Removes only trailing copies of c, so trimEnd("a//", '/') gives "a" and leading copies stay.
     */
    public static String trimEnd(String s, char c) {
        return StringsKt.trimEnd(s, new char[]{c});
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String substringAfterLast(String s, char delimiter) {
        // Passing s as the missing value means a string without the delimiter comes back whole:
        // "a.b.c" with '.' gives "c", and "abc" gives "abc".
        return StringsKt.substringAfterLast(s, delimiter, s);
    }

    public static boolean containsChar(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    public static boolean containsText(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    /**
     * The count comes first: take(3, "abcdef") gives "abc", and a negative n throws
     * IllegalArgumentException.
     */
    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static List splitByStrings(CharSequence s, String[] delimiters) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static List splitByChars(CharSequence s, char[] delimiters) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    /** [s] without one pair of surrounding brackets. */
    public static String removeBrackets(String s) {
        // The brackets are removed only when both are present, so "[::1]" gives "::1" while "[::1"
        // is returned unchanged.
        return StringsKt.removeSurrounding(s, "[", "]");
    }

    public static String substringBeforeChar(String s, char delimiter) {
        // Falls back to s, so a string without the delimiter is returned whole.
        return StringsKt.substringBefore(s, delimiter, s);
    }

    public static String substringAfterChar(String s, char delimiter, String missing) {
        return StringsKt.substringAfter(s, delimiter, missing);
    }

    public static String substringAfterText(String s, String delimiter, String missing) {
        return StringsKt.substringAfter(s, delimiter, missing);
    }

    /** StringsKt.indexOf$default: mask 6 leaves the start and ignoreCase at 0 and false. */
    public static int indexOfText(String s, String other, int start, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(s, other, start, ignoreCase);
    }

    public static int indexOfChar(String s, char c, int start, int mask) {
        return StringsKt.indexOf(s, c, start, false);
    }

    public static boolean isBlank(String s) {
        return StringsKt.isBlank(s);
    }

    public static String trimChar(String s, char c) {
        return StringsKt.trim(s, new char[]{c});
    }

    public static CharSequence trimWhitespace(String s) {
        return StringsKt.trim((CharSequence) s);
    }

    public static int lastIndexOfAny(String s, char[] chars, int startIndex) {
        // Searches backward from startIndex, case-sensitively, and returns -1 when none of the
        // chars occurs.
        return StringsKt.lastIndexOfAny(s, chars, startIndex, false);
    }

    public static int lastIndex(String s) {
        // This is length minus one, so an empty string gives -1.
        return StringsKt.getLastIndex(s);
    }

    /** The one character of s (Kotlin's String.single). */
    public static char toChar(String s) {
        // Throws when s is empty or has more than one character.
        return StringsKt.single(s);
    }
}
