package unnamed;

import java.util.List;
import java.util.regex.Matcher;

/** One match of a [SlugPattern]; its group values read through [MatchGroupList]. */
public final class RegexMatch {
    public final Matcher matcher;

    public RegexMatch(Matcher matcher) {
        this.matcher = matcher;
    }

    public List getGroupValues() {
        return new MatchGroupList(this);
    }
}
