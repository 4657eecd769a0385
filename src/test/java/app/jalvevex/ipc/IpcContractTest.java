package app.jalvevex.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ConnectionState;

@RunWith(RobolectricTestRunner.class)
public class IpcContractTest {
    private final VpnStatus status = new VpnStatus(ConnectionState.CONNECTED, "de-1", 1234L, "stun_attempt:1/3", 7, "boom", "digest", 42L, true);
    private final TunnelProxy proxy = new TunnelProxy("127.0.0.1", 10808, "user", "secret");

    /** A service stub reached through a Proxy: every value crosses a real Binder transaction. */
    private IJalvevexVpn remote() {
        IJalvevexVpn.Stub stub = new IJalvevexVpn.Stub() {
            public VpnStatus getStatus() { return status; }
            public TunnelProxy getLocalProxy() { return proxy; }
            public void syncShare() {}
            public void applySettings() {}
            public String coreVersion() { return null; }
            public void connect(String userConfig) {}
            public void disconnect() {}
            public void measure(List<String> serverIds) {}
            public void register(IJalvevexVpnCallback callback) {}
            public void unregister(IJalvevexVpnCallback callback) {}
        };
        return new IJalvevexVpn.Stub.Proxy(stub);
    }

    @Test
    public void statusAndProxyCrossTheBinder() {
        IJalvevexVpn vpn = remote();
        VpnStatus got = vpn.getStatus();
        assertEquals(status, got);
        assertTrue(got != status);
        assertEquals(proxy, vpn.getLocalProxy());
        // the domain side keeps every field through both converters
        assertEquals(status, VpnStatusKt.toIpc(VpnStatusKt.toDomain(got)));
        assertEquals(proxy, VpnStatusKt.toIpc(VpnStatusKt.toDomain(vpn.getLocalProxy())));
    }

    @Test
    public void proxyToStringHidesCredentials() {
        String text = proxy.toString();
        assertTrue(text.contains("127.0.0.1:10808"));
        assertFalse(text.contains("user") || text.contains("secret"));
    }
}
