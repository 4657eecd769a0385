package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class I2PProxySelector extends ProxySelector {
    public final I2pNetwork proxyConfig;

    public final RouterManager lookup;

    public final int port;

    public I2PProxySelector(I2pNetwork reseedTarget, RouterManager routerManager, int i) {
        this.proxyConfig = reseedTarget;
        this.lookup = routerManager;
        this.port = i;
    }

    /**
     * Failures are not recorded; the next select asks the lookup again.
     */
    @Override
    public final void connectFailed(URI uri, SocketAddress address, IOException ioException) {
    }

    @Override
    public final List select(URI uri) {
        final I2pNetwork config = this.proxyConfig;
        int socksPort;
        try {
            final ProxyPortLookup portLookup = new ProxyPortLookup(this.lookup, config, this.port, null, (byte) 1);
            // runBlocking holds the calling thread until the lookup finishes, and each select runs
            // a new lookup.
            socksPort = ((Number) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, portLookup)).intValue();
        } catch (Exception exception) {
            Log.w("I2P", "I2P " + config.id + " unavailable for " + uri + ": " + exception.getMessage());
            socksPort = 1;
        }
        return CollectionsKt.listOf(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", socksPort)));
    }
}
