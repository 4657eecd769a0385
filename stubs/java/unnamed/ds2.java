// Kotlin's MatchResult under its obfuscated name: a is groupValues.
package unnamed;

import java.util.List;
import java.util.regex.Matcher;
public final class ds2 {
    private final Matcher matcher;

    ds2(Matcher matcher) {
        this.matcher = matcher;
    }

    public List<String> a() {
        return new bs2(matcher);
    }
}
