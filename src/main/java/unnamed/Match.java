package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/** kotlin.text.MatchResult under a renamed name: one regex match. */
public final class Match {
    public final Matcher matcher;

    public Match(Matcher matcher) {
        this.matcher = matcher;
    }

    /** Group 0 (the whole match) first; a group that took no part gives "". */
    public List groupValues() {
        List values = new ArrayList();
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String value = matcher.group(i);
            values.add(value == null ? "" : value);
        }
        return values;
    }
}
