package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A compiled regular expression (kotlin.text.Regex under its shipped name), over java.util.regex. */
public final class SlugPattern {
    public final Pattern nativePattern;

    public SlugPattern(String pattern) {
        nativePattern = Pattern.compile(pattern);
    }

    public boolean matches(CharSequence input) {
        return nativePattern.matcher(input).matches();
    }

    /** The first match in [input], or null. */
    public RegexMatch find(CharSequence input) {
        Matcher matcher = nativePattern.matcher(input);
        return matcher.find() ? new RegexMatch(matcher) : null;
    }

    /** The match of the whole [input], or null. */
    public RegexMatch matchEntire(CharSequence input) {
        Matcher matcher = nativePattern.matcher(input);
        return matcher.matches() ? new RegexMatch(matcher) : null;
    }
}
