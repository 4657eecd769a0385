// Kotlin's Regex.find under its obfuscated name: the first match from the index, or null.
package unnamed;

import java.util.regex.Matcher;
public final class j42 {
    public static ds2 s(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new ds2(matcher) : null;
    }

    /** CameraX's checkMainThread; the stand-in checks nothing. */
    public static void i() {
    }
}
