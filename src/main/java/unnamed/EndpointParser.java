/*
 * Turns "host[:port]" text into an Endpoint, or returns null when the text doesn't match or the
 * port is out of range.
 */
package unnamed;

/** Reads "host[:port]" (an IPv6 host in brackets); the port defaults to 443. */
public final class EndpointParser {
    public static final SlugPattern PATTERN = new SlugPattern("^([A-Za-z0-9.-]+|\\[[0-9A-Fa-f:.]+])(?::(\\d{1,5}))?$");

    public static Endpoint parse(String text) {
        RegexMatch match = PATTERN.find(text.trim());
        if (match == null) {
            return null;
        }
        String host = match.matcher.group(1);
        String port = match.matcher.group(2);
        int number = port == null ? 443 : Integer.parseInt(port);
        // The pattern allows up to five digits, so "0" or "70000" match but are refused here;
        // "[::1]:8443" gives port 8443 and host "::1".
        if (number < 1 || number > 65535) {
            return null;
        }
        return new Endpoint(number, host.startsWith("[") ? host.substring(1, host.length() - 1) : host);
    }
}
