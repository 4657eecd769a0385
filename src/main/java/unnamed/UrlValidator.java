/*
 * Static checks that decide whether a string is an accepted endpoint. isValidUrl trims the input,
 * rejects it if it is empty, over 512 characters, or has whitespace or control characters, then
 * tries each form in turn: bare IPv4, bare IPv6, IPv4:port, a bracketed IPv6 with an optional
 * port, a host or host:port without "://", and finally a full URI. The first form that matches
 * decides the result. The IPv4, IPv6, domain-name and port helpers are shared across these
 * branches.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class UrlValidator {
    public static final Set SCHEMES = Sets.setOf(new String[]{"https", "h2c", "tcp"});
    /**
     * Compared against the lowercased name after trailing dots are removed, so "LocalHost." is
     * rejected as well.
     */
    public static final Set LOCAL_HOSTS = Sets.setOf(new String[]{"localhost", "fakedns"});
    public static final SlugPattern IPV4_PATTERN = new SlugPattern("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");
    public static final SlugPattern IPV4_PORT_PATTERN = new SlugPattern("^(\\d{1,3}(?:\\.\\d{1,3}){3}):(\\d{1,5})$");
    public static final SlugPattern IPV6_PORT_PATTERN = new SlugPattern("^\\[([0-9A-Fa-f:.]+)](?::(\\d{1,5}))?$");
    public static final SlugPattern HEXTET_PATTERN = new SlugPattern("^[0-9A-Fa-f]{1,4}$");
    public static final SlugPattern HOSTNAME_PATTERN = new SlugPattern("^[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*\\.?$");
    public static final SlugPattern HOST_PORT_PATTERN = new SlugPattern("^([^:\\[\\]]+):(\\d{1,5})$");

    public static boolean isValidDomainName(String str) {
        // The pattern is tested on the untrimmed string, which allows a single trailing dot. The
        // label and local-host checks use the trimmed form, so "example.com." is judged as
        // "example.com".
        String trimmed = StringSplitter.trimEnd(str, '.');
        if (!HOSTNAME_PATTERN.matches(str)) {
            return false;
        }
        String lastLabel = StringSplitter.substringAfterLast(trimmed, '.');
        for (int i = 0; i < lastLabel.length(); i++) {
            if (!Character.isDigit(lastLabel.charAt(i))) {
                String lowerCase = trimmed.toLowerCase(Locale.ROOT);
                return !LOCAL_HOSTS.contains(lowerCase);
            }
        }
        // a purely numeric last label is not accepted as a domain name
        return false;
    }

    public static boolean isValidIpv4(String str) {
        RegexMatch match = IPV4_PATTERN.find(str);
        if (match == null) {
            return false;
        }
        List list = ListUtil.tail(match.getGroupValues());
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (Integer.parseInt((String) it.next()) > 255) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isValidIpv6(String str) {
        if (!StringSplitter.containsChar(str, ':')) {
            return false;
        }
        // A last segment that contains a dot is taken as an embedded IPv4 address and must pass
        // isValidIpv4.
        String ipv4Tail = StringSplitter.substringAfterLast(str, ':');
        if (!StringSplitter.containsChar(ipv4Tail, '.')) {
            ipv4Tail = null;
        }
        if (ipv4Tail != null && !isValidIpv4(ipv4Tail)) {
            return false;
        }
        if (ipv4Tail != null) {
            // an embedded IPv4 address counts as two groups
            int length = ipv4Tail.length();
            if (length < 0) {
                Assertions.fail(StringUtil.surround(length, "Requested character count ", " is less than zero."));
                return false;
            }
            int prefixLength = str.length() - length;
            if (prefixLength < 0) {
                prefixLength = 0;
            }
            str = StringSplitter.take(prefixLength, str).concat("0:0");
        }
        List parts = StringSplitter.splitByStrings(str, new String[]{"::"});
        // More than one "::" splits the string into three or more parts and is rejected.
        if (parts.size() > 2) {
            return false;
        }
        List<String> firstGroups = splitIpv6Groups((String) parts.get(0));
        if (firstGroups == null) {
            return false;
        }
        if (parts.size() == 1) {
            // Without "::", exactly eight groups are required.
            return firstGroups.size() == 8;
        }
        List<String> secondGroups = splitIpv6Groups((String) parts.get(1));
        // With "::", both sides together may hold at most seven groups, so the gap stands for at
        // least one group. For example, "1::" gives one group plus none.
        return secondGroups != null && firstGroups.size() + secondGroups.size() <= 7;
    }

    public static final List splitIpv6Groups(String str) {
        // An empty side of "::" counts as no groups rather than as one empty group that would fail
        // the hextet check.
        if (str.length() == 0) {
            return EmptyList.INSTANCE;
        }
        List groups = StringSplitter.splitByChars(str, new char[]{':'});
        if (!groups.isEmpty()) {
            Iterator it = groups.iterator();
            while (it.hasNext()) {
                // Any group that is not 1 to 4 hex digits fails the whole side. For example,
                // "1:::2" leaves ":2", whose empty first group gives null.
                if (!HEXTET_PATTERN.matches((String) it.next())) {
                    return null;
                }
            }
        }
        return groups;
    }

    public static boolean isValidPort(String str) {
        // Non-numeric text gives null and is rejected. The accepted range is 1 to 65535, so "0"
        // and "65536" fail.
        Number port = Numbers.parseIntOrNull(str);
        if (port == null) {
            return false;
        }
        int intValue = port.intValue();
        return 1 <= intValue && intValue < 65536;
    }

    public static boolean isValidUrl(String url) {
        url.getClass();
        String trimmed = StringSplitter.trim(url).toString();
        if (trimmed.length() != 0 && trimmed.length() <= 512) {
            for (int i = 0; i < trimmed.length(); i++) {
                char charAt = trimmed.charAt(i);
                if (CharCheck.isWhitespace(charAt) || Character.isISOControl(charAt)) {
                    return false;
                }
            }
            // A bare IPv4 or IPv6 address skips every other branch and is accepted at the final
            // return true.
            if (!isValidIpv4(trimmed) && !isValidIpv6(trimmed)) {
                RegexMatch ipv4PortMatch = IPV4_PORT_PATTERN.find(trimmed);
                if (ipv4PortMatch != null) {
                    return isValidIpv4((String) ((MatchGroupList) ipv4PortMatch.getGroupValues()).get(1)) && isValidPort((String) ((MatchGroupList) ipv4PortMatch.getGroupValues()).get(2));
                }
                RegexMatch ipv6PortMatch = IPV6_PORT_PATTERN.find(trimmed);
                if (ipv6PortMatch != null) {
                    // An empty second group means the bracketed address had no port, which is
                    // accepted. Otherwise the port must also be in range.
                    return isValidIpv6((String) ((MatchGroupList) ipv6PortMatch.getGroupValues()).get(1)) && (((CharSequence) ((MatchGroupList) ipv6PortMatch.getGroupValues()).get(2)).length() == 0 || isValidPort((String) ((MatchGroupList) ipv6PortMatch.getGroupValues()).get(2)));
                } else if (!StringSplitter.containsText(trimmed, "://", false)) {
                    // Without a scheme separator, the host group excludes colons and brackets. A
                    // string that does not match host:port is checked whole as a domain name.
                    RegexMatch hostPortMatch = HOST_PORT_PATTERN.find(trimmed);
                    if (hostPortMatch == null) {
                        return isValidDomainName(trimmed);
                    }
                    return isValidDomainName((String) ((MatchGroupList) hostPortMatch.getGroupValues()).get(1)) && isValidPort((String) ((MatchGroupList) hostPortMatch.getGroupValues()).get(2));
                } else {
                    URI uri;
                    try {
                        uri = new URI(trimmed);
                    } catch (URISyntaxException unused) {
                        return false;
                    }
                    if (!ListUtil.contains(SCHEMES, uri.getScheme() == null ? null : uri.getScheme().toLowerCase(Locale.ROOT))) {
                        return false;
                    }
                    // Any user-info part, such as "user@", is rejected.
                    if (uri.getRawUserInfo() != null) {
                        return false;
                    }
                    String host = uri.getHost();
                    if (host == null) {
                        return false;
                    }
                    String bareHost = StringSplitter.removeBrackets(host);
                    // The host passes if it is IPv4, a bracketed IPv6 address, or matches the
                    // hostname pattern. This branch does not call isValidDomainName, so its
                    // local-host and numeric-label checks do not apply here.
                    if (!isValidIpv4(bareHost) && (!Numbers.startsWith(host, "[", false) || !isValidIpv6(bareHost)) && !HOSTNAME_PATTERN.matches(host)) {
                        return false;
                    }
                    // getPort returns -1 when no port is given. An explicit port must be 1 to
                    // 65535.
                    if (uri.getPort() != -1) {
                        int port = uri.getPort();
                        if (1 > port || port >= 65536) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return true;
        }
        return false;
    }
}
