/*
 * Patterns for checking the share entry's fields; three reuse release validator patterns, and four
 * are built here.
 */
package unnamed;

/** The patterns the bundle's share ("stun") entry is checked against. */
public final class StunValidators {
    public static final SlugPattern ID = ReleaseValidators.SLUG_PATTERN;
    public static final SlugPattern UUID = ReleaseValidators.UUID_PATTERN;
    public static final SlugPattern HOSTNAME = ReleaseValidators.HOSTNAME_PATTERN;
    public static final SlugPattern COUNTRY = new SlugPattern("^[A-Za-z]{2}$");
    /**
     * A host free of colons and whitespace, or a bracketed IPv6 literal, then ':' and one to five
     * port digits.
     */
    public static final SlugPattern HOST_PORT = new SlugPattern("^([^:\\s]+|\\[[0-9A-Fa-f:.]+]):(\\d{1,5})$");
    public static final SlugPattern CERT = new SlugPattern("-----BEGIN CERTIFICATE-----");
    public static final SlugPattern KEY = new SlugPattern("-----BEGIN (?:[A-Z]+ )?PRIVATE KEY-----");
}
