package unnamed

import app.jalvevex.vpn.JalvevexVpnService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ConnectionManager(
    val vpnService: JalvevexVpnService,
    val bundleStore: BundleStore,
    val lifecycleState: Flow<LifecycleState?>,
    val configLoader: ConfigProcessor,
    val attemptHistory: AttemptHistory,
    val engineRegistry: EngineFactory,
    val keyPair: WarpRegistrar,
    val logger: Logger,
    val serviceLogger: Logger,
    val ioDispatcher: CoroutineDispatcher,
    val clock: () -> Long,
    val timeouts: ProbeTimeouts,
    val callback: () -> Any?,
    val endpointList: () -> Any?,
    val identityCache: WarpRegistrar?,
    val cache: RouterManager?,
    val serverCatalog: ServerCatalog,
    val retryLimit: Int,
    val tunnelMonitor: TunnelMonitor,
) {
    var connectJob: Job? = null

    @Volatile
    var busy = false

    var config: Bundle? = null

    var autoReconnect = false

    var lastError: String? = null

    @Volatile
    var lastError2: String? = null

    val vpnState = MutableStateFlow<VpnState?>(null)

    val errorFlow = MutableStateFlow<RouteSpec?>(null)

    val clock2 = Channel<ConnectionEvent>(Channel.UNLIMITED)

    /**
     * A null state reads as DISCONNECTED. Consecutive equal states, such as timestamp-only
     * updates, are dropped.
     */
    val connectionStates: Flow<ConnectionState> = vpnState
        .map { state -> state?.state ?: ConnectionState.DISCONNECTED }
        .distinctUntilChanged()

    val connectedState = MutableStateFlow(false)
    val isConnected: Flow<Boolean> = connectedState


    /**
     * Returns the probe latency, or -1 when the route cannot be tried. This class treats only
     * values above zero as success, so 0 also counts as failure. Route kinds are checked in order:
     * WARP device, bootstrap, STUN, then plain servers.
     */
    suspend fun selectEndpoint(
        request: RequestKey,
        route: RouteSpec,
        artifacts: ArtifactRef,
        network: NetworkInfo,
        allowRegister: Boolean,
    ): Long {
        route.warp?.let { device -> return registerWarpDevice(request, route, device, allowRegister) }
        route.bootstrap?.let { bootstrap ->
            val routerManager = cache
            if (routerManager != null) {
                // only a router that is up has a usable local port
                val port = synchronized(routerManager.routers) {
                    routerManager.routers[bootstrap.id]?.takeIf { it.ready }?.port
                }
                if (port != null) {
                    return fetchWarpConfig(request, route, port, allowRegister)
                }
            }
            // A bootstrap route never falls through to the other kinds, so without a ready router
            // it fails.
            return -1
        }
        if (route.stun != null) {
            val entry = route.warpEntry ?: return -1
            val account = loadWarpAccount(entry, allowRegister) ?: return -1
            val proxyConfig = try {
                ProxyConfigBuilder.buildConfig(route, null, warpAccount = account)
            } catch (e: IllegalArgumentException) {
                logger.warn("STUN: ${e.message}"); return -1
            }
            // STUN probes get 20 s, plain servers 5 s and bootstrap routes 60 s.
            return withContext(ioDispatcher) { probeLatency(request, proxyConfig, 20000) }
        }
        val servers = collectServers(route, artifacts)
        val candidates = withContext(ioDispatcher) {
            mapCandidates(servers, cache, network)
        }
        val proxyConfig = ProxyConfigBuilder.buildConfig(
            route,
            artifacts,
            servers = candidates,
        )
        return withContext(ioDispatcher) { probeLatency(request, proxyConfig, 5000) }
    }


    suspend fun fetchWarpConfig(
        request: RequestKey,
        route: RouteSpec,
        port: Int,
        allowRegister: Boolean,
    ): Long {
        val bootstrap = route.bootstrap ?: return -1
        val entry = route.warpEntry ?: run {
            lastError2 = "I2P needs the bundle's WARP entry over HTTP/2"
            return -1
        }
        var account = loadWarpAccount(entry, allowRegister)
        if (account == null && allowRegister) {
            // The second try fetches the account through the bootstrap router's own "/genconf"
            // endpoint instead of the entry's URL.
            val endpoint = entry.endpoint.copy(url = bootstrap.baseUrl() + "/genconf")
            account = loadWarpAccount(entry.copy(endpoint = endpoint), true)
        }
        if (account == null) return -1
        val proxyConfig = try {
            ProxyConfigBuilder.buildConfig(route, null, warpAccount = account, resolvedEndpoint = port)
        } catch (e: IllegalArgumentException) {
            lastError2 = e.message; return -1
        }
        return withContext(ioDispatcher) { probeLatency(request, proxyConfig, 60000) }
    }


    suspend fun registerWarpDevice(
        request: RequestKey,
        route: RouteSpec,
        device: DeviceRecord,
        allowRegister: Boolean,
    ): Long {
        var retried = false
        while (true) {
            val account = loadWarpAccount(device, allowRegister) ?: return -1
            val proxyConfig = try {
                ProxyConfigBuilder.buildConfig(route, null, warpAccount = account)
            } catch (e: IllegalArgumentException) {
                lastError2 = e.message
                return -1
            }
            val latency = withContext(ioDispatcher) { probeLatency(request, proxyConfig, 5000) }
            if (latency > 0) return latency
            val registrations = identityCache ?: return latency
            // Runs at most two probes. A second failure, or a registration the server still
            // accepts, ends the loop with the failing latency.
            if (retried || registrations.checkRegistration(device, account)) return latency
            // Runs even when registering is not allowed, so a later attempt with allowRegister
            // true starts from a fresh registration.
            registrations.dropStoredRegistration()  // the server forgot us: register again
            if (!allowRegister) return latency
            logger.warn("WARP: Cloudflare no longer knows this device's key; registering again")
            retried = true
        }
    }

    suspend fun probeCandidates(
        request: RequestKey,
        route: RouteSpec,
        artifacts: ArtifactRef,
        network: NetworkInfo,
    ): String? {
        if (route.fallbackSource.isBlank()) return null
        val found = withContext(ioDispatcher) { candidateServers(cache, route, network) }
        val servers = found
            .filter { it != route.server }
            .take(MAX_FALLBACK_CANDIDATES)
        for (server in servers) {
            val candidate = route.copy(server = server, artifactId = null)
            // Passing false means probing fallbacks never registers a device. Clearing artifactId
            // keeps the candidate from reusing the route's artifact.
            val latency = selectEndpoint(request, candidate, artifacts, network, false)
            if (latency > 0) {
                // Reported under the original route's name, not the fallback server's.
                clock2.trySend(ConnectionEvent(route.name, latency))
                return server
            }
        }
        return null
    }


    fun publishState(
        state: ConnectionState,
        route: String? = null,
        message: String? = null,
        localPort: Int = 0,
        lastError: String? = null,
    ) {
        // The message argument is stored as VpnState.lastError and the lastError argument as
        // connectError.
        val newState = VpnState(
            state = state,
            activeRouteName = route,
            timestamp = clock(),
            lastError = message,
            localPort = localPort,
            connectError = lastError,
        )
        vpnState.update { newState }
        // errorFlow becomes null when no route is named or no config is loaded.
        val activeRoute = if (route != null) config?.routeFor(route) else null
        errorFlow.update { activeRoute }
    }

    fun publishConnected(gate: StartGate) {
        val routeName = gate.route.name
        val startedAt = gate.startedAt
        val egress = gate.tunnel.egress().label()
        val via = gate.via
        // Geo counts as unverified whenever the gate carries no geo result.
        val geoUnverified = gate.geo == null


        // Uses the gate's start time rather than clock().
        val newState = VpnState(
            state = ConnectionState.CONNECTED,
            activeRouteName = routeName,
            timestamp = startedAt,
            connectedEgress = egress,
            connectedVia = via,
            geoUnverified = geoUnverified,
        )
        vpnState.update { newState }
        errorFlow.update { gate.route }
    }

    companion object {
        private const val MAX_FALLBACK_CANDIDATES = 3
    }
}
