// Stand-in for Firebase installations' PersistedInstallationEntry: an auth token and its times in seconds.
package unnamed;

public final class Token {
    public final String value;
    public final long issuedAt;
    public final long expiresIn;

    public Token(String value, long issuedAt, long expiresIn) {
        this.value = value;
        this.issuedAt = issuedAt;
        this.expiresIn = expiresIn;
    }
}
