// Kotlin's MatchResult.groupValues under its obfuscated name.
package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;
public final class bs2 extends AbstractList<String> {
    private final Matcher matcher;

    bs2(Matcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public String get(int index) {
        String group = matcher.group(index);
        return group != null ? group : "";
    }

    @Override
    public int size() {
        return matcher.groupCount() + 1;
    }
}
