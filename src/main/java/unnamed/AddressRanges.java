// The local and private address blocks that "exclude local ranges" keeps out of the tunnel.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class AddressRanges {
    public static final ArrayList ipv4Ranges = new ArrayList(Arrays.asList(
            new CidrAddress(8, "10.0.0.0"), new CidrAddress(8, "127.0.0.0"), new CidrAddress(16, "169.254.0.0"),
            new CidrAddress(12, "172.16.0.0"), new CidrAddress(16, "192.168.0.0")));
    public static final ArrayList ipv6Ranges = new ArrayList(Arrays.asList(
            new CidrAddress(128, "::1"), new CidrAddress(7, "fc00::"), new CidrAddress(10, "fe80::")));
}
