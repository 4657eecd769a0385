// The fixed routes of the tunnel interface: the default routes of each family and the multicast blocks.
package unnamed;

public final class Routes {
    public static final CidrAddress IPV4_ANY = new CidrAddress(0, "0.0.0.0");
    public static final CidrAddress IPV6_ANY = new CidrAddress(0, "::");
    public static final CidrAddress MULTICAST_V4 = new CidrAddress(4, "224.0.0.0");
    public static final CidrAddress MULTICAST_V6 = new CidrAddress(8, "ff00::");
}
