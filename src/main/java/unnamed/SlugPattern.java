package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** kotlin.text.Regex under a renamed name: the members its callers use. */
public final class SlugPattern {
    public final Pattern pattern;

    public SlugPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public boolean matches(CharSequence input) {
        return pattern.matcher(input).matches();
    }

    public Match find(CharSequence input) {
        Matcher matcher = pattern.matcher(input);
        return matcher.find() ? new Match(matcher) : null;
    }
}
