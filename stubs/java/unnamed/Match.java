// Stand-in for kotlin.text's MatcherMatchResult: one match of a regex.
package unnamed;

import java.util.regex.Matcher;

public final class Match {
    public final Matcher matcher;

    public Match(Matcher matcher) {
        this.matcher = matcher;
    }
}
