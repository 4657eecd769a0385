// The tunnel interface's profile: its addresses, routes, excluded routes, DNS servers and the apps left out of it.
package unnamed;

import java.util.List;

public final class ProfileKey {
    public final CidrAddress ipv4Address;
    public final CidrAddress ipv6Address;
    public final List routes;
    public final List excludedRoutes;
    public final List dnsServers;
    public final List disallowedApps;
    public final String excludePackageName;
    public ProfileKey(CidrAddress ipv4Address, CidrAddress ipv6Address, List routes, List excludedRoutes, List dnsServers,
            List disallowedApps, String excludePackageName) {
        this.ipv4Address = ipv4Address;
        this.ipv6Address = ipv6Address;
        this.routes = routes;
        this.excludedRoutes = excludedRoutes;
        this.dnsServers = dnsServers;
        this.disallowedApps = disallowedApps;
        this.excludePackageName = excludePackageName;
    }
}
