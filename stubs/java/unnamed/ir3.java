// Kotlin's Regex under its obfuscated name: W is its pattern.
package unnamed;

import java.util.regex.Pattern;
public final class ir3 {
    public final Pattern W;

    public ir3(String pattern) {
        W = Pattern.compile(pattern);
    }
}
