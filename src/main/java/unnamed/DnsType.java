// The DNS the tunnel uses: the config's default, a public resolver, or the user's own.
package unnamed;

public enum DnsType {
    DEFAULT, CLOUDFLARE, GOOGLE, CUSTOM
}
