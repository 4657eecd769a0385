package unnamed

import app.jalvevex.core.NativeCore
import app.jalvevex.vpn.JalvevexVpnService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class ConnectionManager(
    val scope: CoroutineScope,
    val vpnService: JalvevexVpnService,
    val statusStore: StatusStore,
    val networkMonitor: NetworkMonitor,
    val profileStore: ProfileStore,
    val appSettings: AppSettings,
    val outboundStore: OutboundStore,
    val appResolver: AppResolver,
    val eventLog: EventLog,
    val debugLog: EventLog,
    val coreDispatcher: CoroutineDispatcher,
    val uploadMeter: TrafficMeter,
    val sessionFactory: SessionFactory,
    val downloadMeter: TrafficMeter,
    val shareMeter: TrafficMeter,
    val geoIp: GeoIpLookup,
    val peerDirectory: PeerDirectory,
    val statusFeed: StatusFeed,
    val connectionStatus: MutableStateFlow<Any?>,
    val serviceStatus: MutableStateFlow<Any?>,
    val shareStats: ShareStats,
    val sharePort: Int,
    val sharing: MutableStateFlow<Boolean>,
    val uplinkMonitor: NetworkMonitor,
    val uplinkState: UplinkState,
    val throughput: ThroughputMeter,
    val ticker: Ticker,
    val supervisor: Job,
    val statsJob: Job,
    val networkJob: Job,
) {
    var shareJob: Job? = null

    @Volatile
    var shareRequested: Boolean = false

    @Volatile
    var disconnectRequested: Boolean = false

    var releasedGeneration: Long = 0

    @Volatile
    var generation: Long = 0

    @Volatile
    var switchJob: Job? = null

    @Volatile
    var activeSession: StartGate? = null

    var pendingBundle: Bundle2? = null

    var core: RequestKey? = null

    var watchdogJob: Job? = null

    var networkWatch: NetworkWatch? = null

    var foreground: Boolean = false

    var shareNetwork: String? = null

    @Volatile
    var warpError: String? = null

    val lock: Any = Any()

    val shareLock: Any = Any()

    suspend fun connect(
        session: StartGate,
        route: RouteSpec,
        bundle: Bundle2,
        config: ConfigBundle,
    ) {
        // Without a loaded core there is nothing to switch, so the current session is republished
        // as connected. Every refusal below does the same.
        val core = this.core ?: run {
            publishConnected(session)
            return
        }
        // Direct routes never carry an artifact, so this is null for them.
        val artifact = ArtifactResolver.resolve(config, bundle).takeUnless { route.isDirect() }
        val device = route.device ?: route.fallbackDevice
        val warp = if (device == null) {
            null
        } else {
            // A WARP device that cannot be loaded refuses the switch. The logged reason is
            // warpError when set, otherwise a generic message.
            loadWarpAccount(device, true) ?: run {
                eventLog.add(
                    "switch to ${route.id} refused: ${warpError ?: "WARP is not registered"}; keeping the current session"
                )
                publishConnected(session)
                return
            }
        }
        // A relay route reuses the session's port when staying on the same route.
        val port: Int? = if (route.relay == null) {
            null
        } else {
            (if (route.id == session.route.id) session.relayPort else null)
                ?: when (val result = resolveRelayPort(core, route)) {
                    is PortResult.Ok -> result.port
                    is PortResult.Refused -> {
                        eventLog.add("switch to ${route.id} refused: ${result.reason}; keeping the current session")
                        publishConnected(session)
                        return
                    }
                }
        }
        val apps: AppSelection = appResolver.resolve(config)
        val bypass = config.bypass
        // True when either the app selection or the bypass setting differs from the running
        // session.
        val appsChanged = !(apps == session.apps && bypass == session.bypass)
        // The session's pinned endpoint is reused only when both the route and the artifact are
        // unchanged.
        val pinned = session.pinnedEndpoint?.takeIf { route == session.route && artifact == session.artifact }
        // A config file that fails verification leaves the current session in place.
        if (!verifyConfigFile(core, session.outboundSettings, config)) {
            publishConnected(session)
            return
        }
        val servers = collectServers(if (pinned != null) RouteSpec.withEndpoint(route, pinned) else route, artifact)
        val network = session.network
        // Probes run on the core dispatcher, while the switch itself runs on IO.
        val probes = withContext(coreDispatcher) { probeServers(servers, network) }
        withContext(Dispatchers.IO) {
            applySwitch(route, appsChanged, session, apps, core, artifact, config, bypass, pinned, warp, port, probes)
        }
    }

    fun releaseIfIdle() {
        synchronized(lock) {
            // The service is released only when no newer generation has started since the last
            // release was recorded.
            if (releasedGeneration == generation) vpnService.releaseService()
        }
    }

    suspend fun followLog(source: EventLog) {
        coroutineScope { forwardLog(source) }
    }

    /** Restarts the share when the default network changes while sharing. */
    suspend fun onNetworkChanged(network: NetworkInfo?) {
        // Nothing to restart unless a share is running and a network is known.
        if (!sharing.value || network == null) return
        val name = network.name
        // Same network name as when the share started means no restart.
        if (name == shareNetwork) return
        eventLog.add("network changed to $name; restarting the share")
        // The old share must be torn down before a new one binds the same port.
        stopShareJob(false)
        startShare(false)
    }

    fun startMonitors(session: StartGate, core: RequestKey) {
        val clock = ElapsedClock(session.startedAt)
        session.monitorJob = scope.launch { monitorSession(clock, session, core) }
        session.statsJob = scope.launch { pollStats(core) }
    }

    suspend fun startShareOnly(config: ConfigBundle, bundle: Bundle2) {
        // Returns quietly when the bundle has no share or the share is disabled.
        val share = bundle.share?.takeIf { it.enabled } ?: return
        val core = loadCore() ?: return
        if (!verifyConfigFile(core, outboundStore.load(), config)) return
        // A disabled device is passed as null rather than ignored later.
        val device = bundle.device?.takeIf { it.enabled }
        val spec = ShareSpec(share, sharePort, device)
        val logging = config.logging
        val json = XrayConfig.json
        // Share-only core config: the share inbound plus direct and block outbounds.
        val configJson = json.encodeToString(
            JsonObject.serializer(),
            buildJsonObject {
                putJsonObject("log") {
                    put("loglevel", logging.level)
                    put("access", "none")
                }
                // An empty stats object is still emitted; with the policy below it enables the
                // core's counters.
                put("stats", JsonObject(emptyMap()))
                put("policy", XrayConfig.policy(true))
                putJsonArray("inbounds") {
                    add(XrayConfig.shareInbound(spec))
                }
                putJsonArray("outbounds") {
                    add(XrayConfig.directOutbound())
                    add(XrayConfig.blockOutbound())
                }
                putJsonObject("routing") {
                    put("domainStrategy", "AsIs")
                    putJsonArray("rules") {
                        for (rule in XrayConfig.shareRules(spec)) add(rule)
                    }
                }
            }
        )
        val code = withContext(Dispatchers.IO) { startShareCore(core, configJson) }
        // Any nonzero code is a start failure. The share request is cleared so it is not treated
        // as pending.
        if (code != 0) {
            val detail = "${NativeCore.codeName(code)}: ${NativeCore.lastError()}"
            statusStore.setError(detail)
            eventLog.add("share-only core failed to start: $detail")
            shareRequested = false
            return
        }
        onCoreStarted()
        // Recorded so onNetworkChanged can tell a real network change from a repeat.
        shareNetwork = networkMonitor.current.value?.name
        sharing.value = true
        vpnService.promoteToForeground()
        eventLog.add("sharing without a VPN session (stun-share on UDP $sharePort)")
        shareJob = scope.launch { watchShare(core) }
    }

    suspend fun stopShareJob(keepForeground: Boolean) {
        // A no-op when no share is running.
        if (sharing.value) {
            shareJob?.cancel()
            shareJob = null
            withContext(Dispatchers.IO) { shutdownShareCore(keepForeground) }
        }
    }

    suspend fun stopTunnel(session: StartGate) {
        try {
            withContext(coreDispatcher) { stopCore() }
        } catch (e: RuntimeException) {
            eventLog.add("tunnel stop failed: ${e.message}")
        }
        session.running = false
        session.tunnel = null
        vpnService.onTunnelStopped()
    }
}
