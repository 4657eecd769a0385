package unnamed;

/** The address rules of the core's config. */
public final class AddressRules {
    private AddressRules() {
    }

    /**
     * Whether the core queries this DNS server through the tunnel: an address or a URL UrlValidator accepts, so
     * neither a typo nor one the core asks outside it (localhost, fakedns, a "+local" scheme).
     */
    public static boolean isTunnelDnsServer(String server) {
        return UrlValidator.isValidUrl(server);
    }
}
