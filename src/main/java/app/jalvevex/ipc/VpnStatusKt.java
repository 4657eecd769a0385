/*
 * Converts between the parcelable IPC types and the domain types in both directions. TunnelProxy
 * and ProxyEndpoint carry host, port, username and password, and VpnStatus and VpnState carry nine
 * status fields in the same constructor order.
 */
package app.jalvevex.ipc;

import unnamed.ProxyEndpoint;
import unnamed.VpnState;

public final class VpnStatusKt {
    public static final ProxyEndpoint toDomain(TunnelProxy tunnelProxy) {
        return new ProxyEndpoint(tunnelProxy.getHost(), tunnelProxy.getPort(), tunnelProxy.getUsername(), tunnelProxy.getPassword());
    }

    public static final VpnState toDomain(VpnStatus vpnStatus) {
        // Arguments are positional, so the order here must match the VpnState constructor, and
        // toIpc below must keep the same order.
        return new VpnState(vpnStatus.getState(), vpnStatus.getServerId(), vpnStatus.getSince(), vpnStatus.getStep(), vpnStatus.getErrorCode(), vpnStatus.getErrorMessage(), vpnStatus.getSettingsDigest(), vpnStatus.getSessionId(), vpnStatus.getWaitingForNetwork());
    }

    public static final TunnelProxy toIpc(ProxyEndpoint endpoint) {
        return new TunnelProxy(endpoint.host, endpoint.port, endpoint.username, endpoint.password);
    }

    public static final VpnStatus toIpc(VpnState vpnState) {
        return new VpnStatus(vpnState.state, vpnState.serverId, vpnState.since, vpnState.step, vpnState.errorCode, vpnState.errorMessage, vpnState.settingsDigest, vpnState.sessionId, vpnState.waitingForNetwork);
    }
}
