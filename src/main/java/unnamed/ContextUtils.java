package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

/** Helpers of TaggedFunction's kinds: a client through a bridge, and a value's text. */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** The client's settings with its requests sent through the bridge's HTTP proxy. */
    public static NetworkClient combine(ArtifactRef bridge, NetworkClient client) {
        NetworkConfigBuilder builder = client.newBuilder();
        builder.setRouteCache(null);
        builder.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(bridge.host, bridge.port)));
        return new NetworkClient(builder);
    }

    public static String describe(Object value) {
        return String.valueOf(value);
    }
}
