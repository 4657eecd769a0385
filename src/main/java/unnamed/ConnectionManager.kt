/*
 * Runs a VPN client around a native proxy core. A single command loop takes queued events (starts,
 * disconnect requests, network and split-setting changes) one at a time and uses them to connect,
 * switch servers, rebuild or tear down the session. A start loads the core once and checks its
 * file directory. It then reaches the route: directly, through an I2P router's SOCKS port, or over
 * a STUN share path with retries. Next it builds a TUN, writes the core's JSON config, starts the
 * core, and launches a monitor and a stats poller. State is published through StateFlows, and
 * latency results through a SharedFlow where a failed probe reports -1; a share-only core runs
 * only while no session exists, since a session's core carries the share itself.
 */
package unnamed

import android.os.ParcelFileDescriptor
import app.jalvevex.core.NativeCore
import app.jalvevex.vpn.JalvevexVpnService
import app.jalvevex.vpn.TProxyService
import java.io.Serializable
import java.security.SecureRandom
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Dependencies come in through the constructor. Building an instance launches the command loop and
 * two watchers on scope (see startupTask), so events are consumed from the start. By default, core
 * files live under the service's files directory, blocking core calls run on the IO dispatcher,
 * and the XUDP key is 32 random bytes in Base64, made on first use and then kept for the life of
 * the instance.
 */
class ConnectionManager(
    val scope: CoroutineScope,
    val vpnService: JalvevexVpnService,
    val bundleStore: BundleStore,
    val configLoader: ConfigProcessor,
    val networkMonitor: NetworkStateStore,
    val tunBuilder: TunBuilder,
    val tunProfile: (ConfigBundle) -> ProfileKey,
    val keyPair: WarpRegistrar? = null,
    val routerManager: RouterManager? = null,
    val i2pRelays: I2pRelayManager? = null,
    val logLine: (String) -> Unit = {},
    val configStore: OutboundStore = OutboundStore { OutboundSettings(Precision.NONE, java.io.File(vpnService.filesDir, "xray"), null, null) },
    val latencyOptions: StateFlow<TestOptions> = MutableStateFlow(TestOptions()),
    val attemptHistory: AttemptHistory = AttemptHistory(),
    val logger: CoreLog = CoreLog(logLine),
    val errorLogger: (String) -> Unit = logLine,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val coreDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val clock: () -> Long = System::currentTimeMillis,
    val callback: () -> Unit = {},
    val endpointList: () -> Any? = { null },
    val statusStore: StatusStore = StatusStore(),
    val appResolver: AppResolver = AppResolver { AppSelection(it.excludedApps.toList()) },
    val sharePort: Int = 3478,
    val sidecarPort: Int = 10809,
    val defaultXudpKey: Lazy<String> = lazy { java.util.Base64.getEncoder().encodeToString(ByteArray(32).also(SecureRandom()::nextBytes)) },
    val shareStats: Flow<ShareStats?> = MutableStateFlow(null),
    val splitSettings: StateFlow<SplitSettings> = MutableStateFlow(SplitSettings()),
    val splitRoutingActive: StateFlow<Boolean> = MutableStateFlow(false),
) {
    init {
        @Suppress("UNUSED_VARIABLE")
        val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    }

    /** The local SOCKS proxy of a new session: [localPort] with fresh random credentials. */
    val localProxyFactory: () -> ProxyEndpoint = LocalProxyFactory(this)::create

    // The full published state: kind, server, step and error. In this class only publishState and
    // publishConnected write it, and each replaces the whole value.
    val connectionFlow = MutableStateFlow(VpnState.IDLE)

    /** The tunnel's traffic, as pollStats reads it from the core. */
    val trafficStats = MutableStateFlow(TrafficSnapshot.EMPTY)

    // Latency results as (key, ms) pairs, with -1 for a failure. testLatencies keys them by server
    // id, and the probe and connect paths by route name. One value is replayed, 256 more are
    // buffered and the oldest are dropped when full, so tryEmit never suspends and never fails.
    val events = MutableSharedFlow<Pair<String, Long>>(1, 256, BufferOverflow.DROP_OLDEST)

    @Suppress("UNCHECKED_CAST")
    val statusFlow = FlowWrapper(connectionFlow, null) as StateFlow<VpnState>

    val trafficStatsView: StateFlow<TrafficSnapshot> = trafficStats.asStateFlow()

    /** Random local port in the range 20000..59999. **/
    val localPort = SecureRandom().nextInt(40000) + 20000

    // Backing state for busy. syncState and maybeShutdown set and clear it, and handleEvent sets
    // it when split routing restarts the share-only core.
    val busyState = MutableStateFlow(false)

    /** Set while the service must stay up for a session, a share or a relay. */
    var busy: Boolean
        get() = busyState.value
        set(value) { busyState.value = value }

    /** Whether share mode is wanted by the settings. */
    @Volatile
    var running = false

    /** The loaded native core, once loadCore has loaded it. */
    @Volatile
    var core: RequestKey? = null

    /** The installed version loadCore loaded in this process. */
    @Volatile
    var loadedVersion: String? = null

    val latencyResults = events.asSharedFlow()

    // Unbounded queue whose only consumer is startupTask. trySend succeeds while the channel is
    // open, and events are handled strictly in arrival order.
    val commands = Channel<ConnEvent>(Channel.UNLIMITED)

    val sessionLock = Any()

    var activeTask: Job? = null

    @Volatile
    var isStarting: Boolean = false

    @Volatile
    var isStopping: Boolean = false

    var sequence: Long = 0L

    @Volatile
    var lastChangeAt: Long = 0L

    @Volatile
    var watchTask: Job? = null

    var coreConfig: CoreConfig? = null

    var activeServerId: String? = null

    var lastResult: Pair<*, *>? = null

    var retryTask: Job? = null

    var coreState: CoreState? = null

    var restartPending: Boolean = false

    // Server for the next start. Null lets handleStart use the settings' choice, and failing that
    // the bundle's first route.
    @Volatile
    var pendingServerId: String? = null

    var connectJob: Job? = null

    // The last bundle loadProfile produced. loadProfile falls back to it, and publishState,
    // sessionShare and the I2P hop count read it.
    var config: Bundle? = null

    // The force flag of the latest start request; handleStart passes it on to switchServer when a
    // session already runs.
    var autoReconnect = false

    var lastError: String? = null

    // Failure detail from the WARP and I2P probe paths. connectViaI2p prefers it over the core's
    // own last error when it builds its reason.
    @Volatile
    var lastError2: String? = null

    // Holds the bundle route that matches the published server id, or null. publishState and
    // publishConnected keep it in step with connectionFlow.
    val errorFlow = MutableStateFlow<RouteSpec?>(null)

    // Emits only when the kind of state changes, so step-only updates during CONNECTING do not
    // reach collectors.
    val connectionStates: Flow<ConnectionState> = connectionFlow
        .map { state -> state.state }
        .distinctUntilChanged()

    // publishConnected sets this true and stopTunnel sets it false.
    val connectedState = MutableStateFlow(false)
    val isConnected: Flow<Boolean> = connectedState

    var shareJob: Job? = null

    // Cleared when a share-only core fails to start.
    @Volatile
    var shareRequested: Boolean = false

    @Volatile
    var disconnectRequested: Boolean = false

    // releaseIfIdle compares this with generation under lock and releases the service only while
    // the two are equal.
    var releasedGeneration: Long = 0

    @Volatile
    var generation: Long = 0

    @Volatile
    var switchJob: Job? = null

    var pendingBundle: Bundle? = null

    var foreground: Boolean = false

    // Name of the network the share-only core started on. onShareNetworkChanged restarts the share
    // only when the current network's name differs.
    var shareNetwork: String? = null

    val shareLock: Any = Any()

    // True while a share runs, whether on the share-only core or carried by a session's core.
    // stopTunnel, shutdownShareCore and watchShare clear it.
    val sharing = MutableStateFlow(false)

    // The current session. handleStart sets it before the core starts, and register sets it after
    // a rebuild. stopTunnel clears it only if the stopped session is still this one (an identity
    // check), so stopping a stale session leaves a newer one alone.
    @Volatile
    var activeConnection: TunnelSession? = null

    // Set once the core gives a null code for split routing. From then on applySplitRouting
    // returns at once for every call.
    var splitUnsupported = false
    // The last split pair the core accepted. A refusal resets it to null, so the same pair is sent
    // again next time.
    var lastSplit: SplitPair? = null
    // Directory and log level of the last successful core init. While a request matches it,
    // verifyConfigFile skips the init.
    var connectionResult: FileStamp? = null

    /** Most recent WARP registration problem. */
    @Volatile
    var warpError: String? = null

    // Guards every swap of monitorJob in restartMonitor and cancelWatchdog.
    val jobLock = Any()

    // The current log watchdog started by restartMonitor.
    var monitorJob: Job? = null

    // Supplies the DNS policy in buildConfigJson; when it is null, the built-in DNS defaults
    // apply.
    var remoteConfig: RemoteConfig? = null

    // Taken while pendingServerId and autoReconnect are written and lastAppliedSeq is bumped, and
    // while the sequence and generation checks run.
    val lock = Any()
    // Sequence of the newest start or disconnect posted. Each posted event carries the new value,
    // and handleEvent copies it into lastUpdate when handled. The two are equal only once the
    // newest posted event has run.
    var lastAppliedSeq = 0L

    // Cancelled by requestDisconnect before it posts the disconnect.
    @Volatile
    var connectJob2: Job? = null

    // Why the last loadCore failed; it becomes the detail of a CORE_MISSING failure.
    var coreError: String? = null

    /** What the loaded core says it is. */
    @Volatile
    var coreVersion: String? = null

    // While set, a change of split settings does not restart the share-only core.
    var fetchInFlight = false

    // Serialises verifyConfigFile, so two callers never run the core's init at the same time.
    private val stateMutex = Mutex()

    // Sequence of the last start or disconnect event handled; compared with lastAppliedSeq.
    @Volatile private var lastUpdate = 0L

    private var appliedSplitSettings: SplitSettings? = null

    // The command loop. Being the only consumer of commands, it handles every event on scope one
    // after another, and it ends when scope is cancelled or the channel closes.
    val startupTask: Job = scope.launch { for (event in commands) handleEvent(event) }

    // Each network value becomes a NetworkEvent, so network handling runs on the command loop and
    // never beside a start or a stop.
    val firstWatcher: Job = scope.launch { networkMonitor.current.collect { commands.send(NetworkEvent(it)) } }

    // Each split-settings emission queues a SplitChangedEvent; handleEvent decides whether it
    // matters.
    val secondWatcher: Job = scope.launch { splitSettings.collect { commands.send(SplitChangedEvent) } }

    // Clears the I2P router's in-use mark for an I2P route, cancels the session's monitor and
    // stats jobs, then runs the full stopTunnel on IO.
    suspend fun stopSession(session: TunnelSession, graceful: Boolean = true, onStopped: () -> Unit = {}) {
        val route = session.route.i2p
        if (route != null) {
            routerManager?.setInUse(route.id, false)
        }
        session.monitorJob?.cancel(null)
        session.statsJob?.cancel(null)
        withContext(Dispatchers.IO) { stopTunnel(session, onStopped) }
    }

    // ─── Latency Testing ─────────────────────────────────────────────────────

    suspend fun testLatencies(ids: List<String>) {
        val targets = ids.toList()
        if (targets.isEmpty()) return

        // Ids that already have a result. It is synchronized because the per-id probes run at once
        // and share it. In the finally block, any id missing from it is reported as -1.
        val completed = Collections.synchronizedSet(HashSet<String>())
        try {
            val config = loadCore()
            if (config != null) {
                val settings = bundleStore.load()
                // Each early return still passes through finally, so every target then gets a -1
                // event.
                val profile = loadProfile() ?: return
                val snapshot = configStore.load()
                if (!verifyConfigFile(config, snapshot, settings)) return
                val addressOverride = overrideFor(settings, profile)
                val options = latencyOptions.value
                val network = networkMonitor.current.value ?: return
                // coroutineScope waits for every launched probe. One that throws cancels its
                // siblings, and the error reaches the catch below.
                coroutineScope {
                    for (id in targets) launch { countRoutedServer(id, profile, this@ConnectionManager, config, network, addressOverride, completed) }
                }
            } else {
                // With no core, the ids are marked completed, so the finally block emits nothing
                // for them and this call produces no events at all.
                completed.addAll(targets)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than logged as a failure; finally still reports -1
            // for ids without a result.
            throw e
        } catch (e: Exception) {
            logLine("latency test failed: $e")
        } finally {
            // Ids without a result are reported as failed (-1).
            for (id in targets) {
                if (id !in completed) {
                    events.tryEmit(Pair(id, -1L))
                }
            }
        }
    }

    // Probes one route and returns its latency in ms, or -1 when it cannot be tried. The route's
    // kind picks the path. A warp route goes through registerWarpDevice, an I2P route needs a
    // ready router's SOCKS port, and a STUN route needs the bundle's device entry and an account.
    // Any other route has its host names resolved on the given network first. allowRegister lets
    // the account paths register a device when none is stored.
    suspend fun selectEndpoint(
        request: RequestKey,
        route: RouteSpec,
        artifacts: ArtifactRef?,
        network: NetworkInfo,
        allowRegister: Boolean,
    ): Long {
        // warp is checked first, so a route that has both warp and i2p takes the warp path.
        route.warp?.let { device -> return registerWarpDevice(request, route, device, allowRegister) }
        route.i2p?.let { bootstrap ->
            val routerManager = routerManager
            if (routerManager != null) {
                // only a router that is up has a usable local port
                val port = synchronized(routerManager.routers) {
                    routerManager.routers[bootstrap.id]?.takeIf { it.ready }?.socksPort
                }
                if (port != null) {
                    return fetchWarpConfig(request, route, port, allowRegister)
                }
            }
            // An I2P route with no router manager or no ready router is -1 without any probe.
            return -1
        }
        if (route.stun != null) {
            val entry = route.device ?: return -1
            val account = loadWarpAccount(entry, allowRegister) ?: return -1
            val proxyConfig = try {
                // buildConfig rejects an unusable route with IllegalArgumentException; that is
                // logged and counts as -1.
                ProxyConfigBuilder.buildConfig(route, null, null, account, null, 20)
            } catch (e: IllegalArgumentException) {
                logLine("STUN: ${e.message}"); return -1
            }
            // A STUN probe is given 20000 ms, against 5000 ms for a plain server below.
            return withContext(ioDispatcher) { probeLatency(request, proxyConfig, 20000) }
        }
        val servers = collectServers(route, artifacts)
        // The host lookups block, so they run on the IO dispatcher.
        val candidates = withContext(ioDispatcher) {
            mapCandidates(servers, routerManager, network)
        }
        val proxyConfig = ProxyConfigBuilder.buildConfig(route, artifacts, candidates, null, null, 24)
        return withContext(ioDispatcher) { probeLatency(request, proxyConfig, 5000) }
    }


    /** One latency probe of [proxyConfig] through the core, in ms (the body is [LatencyProbeJob]). */
    fun probeLatency(request: RequestKey, proxyConfig: String, timeoutMs: Int): Long =
        LatencyProbeJob(this, request, proxyConfig, timeoutMs, null).invokeSuspend(Unit) as Long

    // Probes an I2P route through the router's local port, with a 60000 ms timeout. It needs the
    // route's device entry and a WARP account. When the entry is missing or the config cannot be
    // built, the reason goes into lastError2, which connectViaI2p reads.
    suspend fun fetchWarpConfig(
        request: RequestKey,
        route: RouteSpec,
        port: Int,
        allowRegister: Boolean,
    ): Long {
        val bootstrap = route.i2p ?: return -1
        val entry = route.device ?: run {
            lastError2 = "I2P needs the bundle's WARP entry over HTTP/2"
            return -1
        }
        var account = loadWarpAccount(entry, allowRegister)
        // If the entry's own register endpoint gives no account, a second attempt registers
        // through the I2P bootstrap service's /genconf endpoint, with the rest of the entry
        // unchanged.
        if (account == null && allowRegister) {
            val endpoint = entry.register.copy(url = bootstrap.serviceUrl() + "/genconf")
            account = loadWarpAccount(entry.copy(register = endpoint), true)
        }
        if (account == null) return -1
        val proxyConfig = try {
            ProxyConfigBuilder.buildConfig(route, null, null, account, port, 4)
        } catch (e: IllegalArgumentException) {
            lastError2 = e.message; return -1
        }
        return withContext(ioDispatcher) { probeLatency(request, proxyConfig, 60000) }
    }


    // Probes a WARP route and re-registers at most once. After a failed probe, a registrar is
    // asked whether the server still knows the device. If it does not, the stored registration is
    // dropped and, when registering is allowed, the loop runs once more with a fresh account.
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
                ProxyConfigBuilder.buildConfig(route, null, null, account, null, 20)
            } catch (e: IllegalArgumentException) {
                lastError2 = e.message
                return -1
            }
            val latency = withContext(ioDispatcher) { probeLatency(request, proxyConfig, 5000) }
            if (latency > 0) return latency
            val registrations = keyPair ?: return latency
            // The retried flag limits this to one re-registration; a second failure returns its
            // latency as it is.
            if (retried || registrations.checkRegistration(device, account)) return latency
            registrations.dropStoredRegistration()  // the server forgot us: register again
            // The registration is dropped even when registering is not allowed here, so a later
            // call that may register starts fresh.
            if (!allowRegister) return latency
            logLine("WARP: Cloudflare no longer knows this device's key; registering again")
            retried = true
        }
    }

    // Tries up to MAX_FALLBACK_CANDIDATES other addresses that the route's host name resolves to,
    // in lookup order. It returns the first one that answers and emits that latency under the
    // route's name. These probes never register a device, and the result is null when nothing
    // answers.
    suspend fun probeCandidates(
        request: RequestKey,
        route: RouteSpec,
        artifacts: ArtifactRef?,
        network: NetworkInfo,
    ): String? {
        // Only a server named by a host name has other addresses to fall back to.
        if (ProxyConfigBuilder.isIpv4Address(route.addr)) return null
        val found = withContext(ioDispatcher) { candidateServers(routerManager, route, network) }
        val servers = found
            .filter { it != route.addr }
            .take(MAX_FALLBACK_CANDIDATES)
        for (server in servers) {
            val candidate = route.copy(addr = server)
            val latency = selectEndpoint(request, candidate, artifacts, network, false)
            if (latency > 0) {
                events.tryEmit(Pair(route.name, latency))
                return server
            }
        }
        return null
    }


    // Replaces the whole published state, stamped with clock(). errorFlow gets the bundle route
    // matching serverId, or null when there is no id, no loaded bundle or no such route.
    fun publishState(
        state: ConnectionState,
        serverId: String? = null,
        step: String? = null,
        errorCode: Int = 0,
        errorMessage: String? = null,
    ) {
        val newState = VpnState(
            state = state,
            serverId = serverId,
            since = clock(),
            step = step,
            errorCode = errorCode,
            errorMessage = errorMessage,
        )
        connectionFlow.update { newState }
        val activeRoute = if (serverId != null) config?.findRoute(serverId) else null
        errorFlow.update { activeRoute }
    }

    // Marks the session connected and publishes CONNECTED. Repeat publishes, after a refused
    // switch or a network change, keep the session's original start time instead of resetting it.
    fun publishConnected(session: TunnelSession) {
        val routeName = session.route.id
        val startedAt = session.connectedSince
        session.connected = true
        connectedState.value = true

        // Uses the session's start time rather than clock().
        val newState = VpnState(
            state = ConnectionState.CONNECTED,
            serverId = routeName,
            since = startedAt,
        )
        connectionFlow.update { newState }
        errorFlow.update { session.route }
    }


    // Switches a live session to route in place. If a step fails before the rebuild (no core, no
    // WARP account, a refused relay port, a failed core init), the current session is republished
    // as connected and keeps running. Otherwise the method works out what changed, resolves the
    // host names on the session's network, and hands everything to applySwitch.
    suspend fun connect(
        session: TunnelSession,
        route: RouteSpec,
        bundle: Bundle,
        config: ConfigBundle,
    ) {
        val core = this.core ?: run {
            publishConnected(session)
            return
        }
        // A direct route never goes through a bridge.
        val artifact = overrideFor(config, bundle).takeUnless { route.isDirect() }
        val device = route.device ?: route.warp
        val warp = if (device == null) {
            null
        } else {
            loadWarpAccount(device, true) ?: run {
                logLine(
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
                        logLine("switch to ${route.id} refused: ${result.reason}; keeping the current session")
                        publishConnected(session)
                        return
                    }
                    else -> null
                }
        }
        val apps: AppSelection = appResolver.resolve(config)
        val bypass = config.excludeRanges
        // A change of either the app selection or the bypass setting counts; applySwitch then
        // builds a new TUN.
        val appsChanged = !(apps == session.apps && bypass == session.bypass)
        // The pinned endpoint carries over only when both the route and the bridge are unchanged.
        val pinned = session.pinnedEndpoint?.takeIf { route == session.route && artifact == session.artifact }
        if (!verifyConfigFile(core, session.outboundSettings, config)) {
            publishConnected(session)
            return
        }
        // With a pin, the lookup targets the pinned address instead of the host name.
        // collectServers drops IPv4 literals, so a pinned IPv4 address leads to no lookup at all.
        val servers = collectServers(if (pinned != null) route.copy(addr = pinned) else route, artifact)
        val network = session.network
        val probes = withContext(coreDispatcher) { probeServers(servers, network) }
        withContext(Dispatchers.IO) {
            applySwitch(route, appsChanged, session, apps, core, artifact, config, bypass, pinned, warp, port, probes)
        }
    }

    // Releases the service only if no newer generation has started since the last release check.
    fun releaseIfIdle() {
        synchronized(lock) {
            if (releasedGeneration == generation) vpnService.releaseService()
        }
    }

    // Hands on the source's log every second until the caller is cancelled.
    suspend fun followLog(source: CoreLog) {
        coroutineScope { forwardLog(source) }
    }

    /** Restarts the share when the default network changes while sharing. */
    suspend fun onShareNetworkChanged(network: NetworkInfo?) {
        if (!sharing.value || network == null) return
        val name = network.name
        // The same network name counts as no change, so rejoining the same network keeps the share
        // running.
        if (name == shareNetwork) return
        logLine("network changed to $name; restarting the share")
        // Stopping without keeping the foreground releases the service; startShare then promotes
        // it again once the new core is up.
        stopShareJob(false)
        startShare(false)
    }

    // Both jobs run on scope. monitorJob follows the core and hands on its log, and statsJob polls
    // the counters. stopTunnel cancels both.
    fun startMonitors(session: TunnelSession, core: RequestKey) {
        session.monitorJob = scope.launch { monitorSession(session, core) }
        session.statsJob = scope.launch { pollStats(core) }
    }

    // Starts a core that only carries the share. It needs the bundle's enabled share, a loaded
    // core and a passed init. If the start fails, the error goes to statusStore and the log and
    // shareRequested is cleared. If it succeeds, the watchdog restarts, the network name is kept
    // for onShareNetworkChanged, sharing is set, the service goes to the foreground and watchShare
    // follows the core.
    suspend fun startShareOnly(config: ConfigBundle, bundle: Bundle) {
        val share = bundle.stun?.takeIf { it.enabled } ?: return
        val core = loadCore() ?: return
        if (!verifyConfigFile(core, configStore.load(), config)) return
        // The WARP device joins the share inbound only when it is enabled.
        val device = bundle.warp?.takeIf { it.enabled }
        val spec = InboundSpec(share, sharePort, device)
        val json = ProxyConfigBuilder.json
        // Share-only core config: the share inbound plus direct and block outbounds.
        val configJson = json.encodeToString(
            JsonObject.serializer(),
            buildJsonObject {
                putJsonObject("log") {
                    put("loglevel", config.logLevel.xrayName)
                    put("access", "none")
                }
                put("stats", JsonObject(emptyMap()))
                put("policy", ProxyConfigBuilder.buildPolicy(true))
                putJsonArray("inbounds") {
                    add(ProxyConfigBuilder.buildInboundVless(spec))
                }
                putJsonArray("outbounds") {
                    add(ProxyConfigBuilder.directOutbound())
                    add(ProxyConfigBuilder.blockOutbound())
                }
                putJsonObject("routing") {
                    put("domainStrategy", "AsIs")
                    putJsonArray("rules") {
                        for (rule in ProxyConfigBuilder.buildRoutingRules(spec)) add(rule as JsonElement)
                    }
                }
            }
        )
        // A non-zero result is an error code; codeName and lastError turn it into the reported
        // detail.
        val code = withContext(Dispatchers.IO) { startShareCore(core, configJson) }
        if (code != 0) {
            val detail = "${NativeCore.INSTANCE.codeName(code)}: ${NativeCore.lastError()}"
            statusStore.setError(detail)
            logLine("share-only core failed to start: $detail")
            shareRequested = false
            return
        }
        onCoreStarted()
        shareNetwork = networkMonitor.current.value?.name
        sharing.value = true
        vpnService.promoteToForeground()
        logLine("sharing without a VPN session (stun-share on UDP $sharePort)")
        shareJob = scope.launch { watchShare(core) }
    }

    suspend fun stopShareJob(keepForeground: Boolean) {
        // A no-op when no share-only core is running.
        if (shareJob != null) {
            shareJob?.cancel()
            shareJob = null
            // keepForeground true leaves the service up; false releases it in shutdownShareCore.
            withContext(Dispatchers.IO) { shutdownShareCore(keepForeground) }
        }
    }

    suspend fun stopTunnel(session: TunnelSession, onStopped: () -> Unit = {}) {
        // Marked first, so the session's monitor takes this stop for no failure of the core.
        session.running = false
        try {
            withContext(coreDispatcher) { stopCore() }
        } catch (e: RuntimeException) {
            logLine("tunnel stop failed: ${e.message}")
        }
        // Cleared here as well, since a session's core may have been carrying the share.
        sharing.value = false
        session.tunnel?.close()
        session.tunnel = null
        if (activeConnection === session) activeConnection = null
        connectedState.value = false
        vpnService.onTunnelStopped()
        // Callers publish their final state in onStopped, so observers see it only after the TUN
        // is closed and activeConnection is cleared.
        onStopped()
        // Last, as a session's own monitor may be the caller.
        session.statsJob?.cancel()
        session.rateJob?.cancel()
        session.monitorJob?.cancel()
    }

    /** Classifies why a share connection could not be set up. */
    suspend fun probeRoute(core: RequestKey, route: RouteSpec): Serializable? {
        // A missing device entry or a recorded WARP error outranks anything the core reports.
        if (route.device == null || warpError != null) return Pair(ProbeKind.WARP_REGISTRATION, warpError ?: "STUN needs the WARP entry over HTTP/2")
        val lastError = NativeCore.lastError()
        val share = route.stun
        val candidates: ShareSnapshot? = if (share == null) {
            null
        } else {
            val id = share.realm.substringAfter("://", "").substringAfter('/', "")
                .substringBefore('?').substringBeforeLast('/')
            try {
                // A null status becomes empty text. Text that does not parse gives an empty
                // report, so no share entry is found.
                val status = withContext(ioDispatcher) { core.shareStatus() }.orEmpty()
                val report = try {
                    ShareReport.fromJson(Json.parseToJsonElement(status).jsonObject)
                } catch (e: SerializationException) {
                    ShareReport.EMPTY
                } catch (e: IllegalArgumentException) {
                    ShareReport.EMPTY
                }
                report.entries[id]
            } catch (e: RuntimeException) {
                null
            }
        }
        val kind = candidates?.kind
        val serverSide = (candidates?.count ?: 0L) > 0L
        // Lower-cased so the keyword checks below match any case.
        val text = listOfNotNull(candidates?.message, lastError).joinToString(" ").lowercase(Locale.ROOT)
        val resolved = when (kind) {
            "stun" -> ProbeKind.STUN
            "punch" -> ProbeKind.PUNCH
            "no_listener" -> ProbeKind.NO_LISTENER
            "rendezvous" -> ProbeKind.RENDEZVOUS
            else -> when {
                // No kind reported: fall back to keyword matching.
                text.contains("no_listener") || text.contains("no listener") ||
                    text.contains("realm_not_found") || text.contains("not found") -> ProbeKind.NO_LISTENER
                text.contains("empty locals") || text.contains("stun") -> ProbeKind.STUN
                text.contains("punch") -> ProbeKind.PUNCH
                text.contains("rendezvous") || text.contains("register") ||
                    text.contains("lookup realm") || text.contains("realm.") -> ProbeKind.RENDEZVOUS
                // If no keyword matches, the result is UNKNOWN only when the status count was zero
                // and the text names none of closed pipe, connect-ip or masque. Anything else is
                // put down to the relay or WARP leg. Example: "Closed pipe" with no kind reported
                // gives RELAY_WARP.
                !serverSide && !text.contains("closed pipe") && !text.contains("connect-ip") &&
                    !text.contains("masque") -> ProbeKind.UNKNOWN
                else -> ProbeKind.RELAY_WARP
            }
        }
        // The share status message wins over the core's last error; a blank one counts as none.
        val detail = candidates?.message.takeUnless { it.isNullOrBlank() } ?: lastError.takeUnless { it.isNullOrBlank() }
        return Pair(resolved, detail)
    }

    /** Starts or stops share mode to match the settings, then refreshes or releases the service. */
    suspend fun syncState(force: Boolean) {
        val config = bundleStore.load()
        val bundle = loadProfile()
        // loadCore runs only when every earlier condition holds, so a disabled share never loads
        // the core.
        val shareOn = config.shareEnabled && bundle != null && bundle.stun?.enabled == true &&
            loadCore() != null && ShareSupport.available

        running = shareOn
        val wasSharing = sharing.value
        // A session's core carries the share (shareStep rebuilds it); a share-only core can't run beside it.
        if (shareOn && !wasSharing && activeConnection == null) startShareOnly(config, bundle!!)
        // Stopping keeps the foreground here; the branches below decide what happens to the
        // service.
        if (!shareOn && wasSharing) stopShareJob(true)

        // While sharing, busy is cleared and nothing is released; keepsService still reports the
        // share.
        if (sharing.value) {
            busy = false
            return
        }

        val relay = i2pRelays
        val relayUp = relay != null && relay.active
        // A live I2P relay keeps the service, so only its idle notification is refreshed.
        // Otherwise the service is released when forced, or when it was busy or sharing, and even
        // then only if releaseIfIdle's generation check passes.
        when {
            relayUp -> {
                if (force || busy || wasSharing) vpnService.refreshIdleNotification()
                busy = false
            }
            force || busy || wasSharing -> {
                busy = false
                releaseIfIdle()
            }
        }
    }

    /** Tears the active connection down, or reports the final state when there is none. */
    suspend fun disconnect(reason: ErrorCode?, detail: String?) {
        val connection = activeConnection
        if (connection == null) {
            val current = connectionFlow.value
            // A reason becomes FAILED with its code. Without one, DISCONNECTED is published only
            // if it is not already the state, so repeated requests do not restamp since.
            if (reason != null) publishState(ConnectionState.FAILED, current.serverId, null, reason.code, detail)
            else if (current.state != ConnectionState.DISCONNECTED)
                publishState(ConnectionState.DISCONNECTED)
            maybeShutdown()
            return
        }
        publishState(ConnectionState.DISCONNECTING, connection.route.id)
        // The final state is published from onStopped, after the TUN is closed.
        stopTunnel(connection) {
            if (reason != null) publishState(ConnectionState.FAILED, connection.route.id, null, reason.code, detail)
            else publishState(ConnectionState.DISCONNECTED)
        }
        // Example: a reason of CORE_START_FAILED logs "disconnected (core_start_failed)".
        val suffix = reason?.let { " (${it.name.lowercase(Locale.ROOT)})" }.orEmpty()
        logLine("disconnected$suffix")
    }

    /** Moves a connected tunnel to [serverId] (or a config reload when null). */
    suspend fun switchServer(connection: TunnelSession, serverId: String?, force: Boolean) {
        val bundle = loadProfile(); val id = serverId ?: connection.route.id
        val target = bundle?.findRoute(id)
        when {
            // A reload whose server has left the bundle stops the session and posts a new start
            // with no server id, so handleStart picks the settings' server or the bundle's first
            // route.
            target == null && serverId == null && bundle != null -> {
                logLine("server ${connection.route.id} left the configuration; reconnecting")
                // NonCancellable lets the teardown finish even if the calling job is cancelled
                // partway through.
                withContext(NonCancellable) { stopTunnel(connection) }
                connect(null as String?, force); return
            }
            // An unknown explicit id, or no bundle, keeps the session and republishes it.
            target == null || bundle == null -> {
                logLine("switch: unknown server $id"); publishConnected(connection); return
            }
        }
        val config = bundleStore.load()
        // Same route and same bridge, with a direct route counting as having no bridge, means
        // there is nothing to switch.
        if (target == connection.route) {
            val profile = profileFor(config, bundle)
            if ((if (target.isDirect()) null else profile) == connection.bridge) {
                publishConnected(connection)
                return
            }
        }
        connect(connection, target, bundle, config)
    }

    // Gets the WARP account for device, registering one when force is true. A failure records its
    // reason in warpError and a success clears it. With no registrar, every call fails.
    suspend fun loadWarpAccount(device: DeviceRecord, force: Boolean): RegistrationResult? {
        val registrar = keyPair
        if (registrar == null) {
            warpError = "WARP is not available in this build"
            return null
        }
        val result = registrar.registerDevice(device, force)
        warpError =
            if (result == null) registrar.statusMessage ?: "WARP is not registered on this device yet"
            else null
        return result
    }

    /** Reconnects the active session when its connection settings changed. */
    suspend fun reapplySettings() {
        val connection = activeConnection ?: return
        // A session still starting is left alone.
        if (!connection.established) return

        val config = bundleStore.load()
        // Only settings that are part of connectSignature matter; any other change leaves the
        // session as it is.
        if (config.connectSignature() == connection.config.connectSignature()) return

        val bundle = loadProfile() ?: return

        logLine("applying changed connection settings")
        val route = bundle.findRoute(connection.route.id)

        // If the route has left the bundle, the session's own route is reused.
        connect(connection, route ?: connection.route, bundle, config)
    }

    /** Pushes split routing to the core, skipping it when unchanged or unsupported. */
    suspend fun applySplitRouting(core: RequestKey, split: SplitPair?) {
        if (split == lastSplit || splitUnsupported) return
        // A null code means the core lacks the call. A thrown error is logged and handled like a
        // refusal, with code 5.
        val code: Int? = try {
            withContext(ioDispatcher) { core.setSplitRouting(split) }
        } catch (e: RuntimeException) {
            logLine("split routing failed: $e")
            5
        }
        when {
            code == null -> {
                if (split != null) logLine("split routing unavailable: this core predates it")
                // Split routing stays off for the rest of this manager's life.
                splitUnsupported = true
                lastSplit = null
            }
            code != 0 -> {
                logLine("split routing refused: ${NativeCore.INSTANCE.codeName(code)}: ${NativeCore.lastError()}")
                lastSplit = null
            }
            else -> {
                lastSplit = split
                logLine(
                    if (split != null) "split routing on: domestic network ${split.domesticId}, outside network ${split.outsideId}"
                    else "split routing off",
                )
            }
        }
    }

    // Returns the current network, or waits up to 2000 ms for the first non-null one; null after
    // the timeout. handleStart goes on without a network in that case.
    suspend fun awaitNetwork(): NetworkInfo? {
        val value = networkMonitor.current.value
        if (value == null) {
            return withTimeoutOrNull(2000L) { networkMonitor.current.filterNotNull().first() }
        }
        return value
    }

    // Records a new watchdog under jobLock, then cancels the old one outside the lock and calls
    // logger.clear(). monitorJob always names the newest watchdog.
    fun restartMonitor() {
        val previous: Job?
        synchronized(jobLock) {
            previous = monitorJob
            monitorJob = scope.launch { watchNetwork() }
        }
        if (previous != null) {
            previous.cancel()
            logger.clear()
        }
    }

    // Resolves the profile's and bridge's host names on network (off the caller's thread), then
    // builds the JSON from those addresses.
    suspend fun buildConfig(request: TunnelSession, network: NetworkInfo?): String {
        val servers = collectServers(request.resolvedProfile(), request.bridge)
        val resolvedHosts = withContext(ioDispatcher) { resolveHosts(servers, network) }
        return buildConfigJson(request, resolvedHosts)
    }

    // Builds the session's core config as JSON. It covers log, stats and policy; env with the XUDP
    // key and the TUN descriptor; and DNS with static and resolved hosts plus upstream servers.
    // Inbounds are the TUN when enabled, the password-protected local SOCKS and the share.
    // Outbounds are the proxy, share relay, I2P SOCKS, bridge, direct, block and dns-out. Routing
    // rules follow in a fixed order.
    fun buildConfigJson(request: TunnelSession, resolvedHosts: Map<String, List<String>>): String {
        val profile = request.resolvedProfile()
        val settings = request.settings
        val socks = request.socks
        var bridge = request.bridge
        val dnsPolicy = remoteConfig?.dnsPolicy
        val geoLevel = request.geoData.level
        // The descriptor goes to the core through env, and the core reads the TUN itself.
        val tunFd: Int? = if (request.tunEnabled) {
            request.tun.fd
        } else {
            null
        }
        val configuredKey = request.settings.xudpBaseKey
        // A blank configured key falls back to this manager's random key, which stays the same for
        // every config it builds.
        val xudpKey = if (configuredKey.isBlank()) defaultXudpKey.value else configuredKey
        val i2pPort = request.i2pPort
        val userLevel = 8
        val json = ProxyConfigBuilder.json
        val domesticIps = ProxyConfigBuilder.iranGeoIp
        val domesticDomains = ProxyConfigBuilder.iranIpRules
        // A direct profile drops any bridge and logs that it did.
        if (profile.isDirect()) {
            if (bridge != null) {
                logLine("bridge ${bridge.displayName()} ignored: ${profile.name} connects by itself")
            }
            bridge = null
        }
        val hasTun = tunFd != null
        val dnsInbounds = if (hasTun) listOf("tun", "socks") else listOf("socks")
        // Example: with geo data present and no global DNS policy, the region is "ir"; with no geo
        // data, it is always "global".
        val region = if (geoLevel != FilterLevel.NONE && dnsPolicy?.mode != "global") "ir" else "global"
        val splitDomestic = region == "ir" && settings.domesticDns && geoLevel != FilterLevel.NONE

        val root = buildJsonObject {
            putJsonObject("log") {
                put("loglevel", settings.logLevel.xrayName)
                put("access", "none")
            }
            put("stats", JsonObject(emptyMap()))
            put("policy", ProxyConfigBuilder.buildPolicy(false))
            putJsonObject("env") {
                if (!xudpKey.isBlank()) {
                    put("xray.xudp.basekey", xudpKey)
                }
                if (tunFd != null) {
                    put("xray.tun.fd", tunFd.toString())
                }
            }

            val staticHosts = ProxyConfigBuilder.dnsServerPresets
            putJsonObject("dns") {
                put("tag", "dns-module")
                // With IPv6 off, lookups ask for IPv4 only.
                put("queryStrategy", if (settings.ipv6Enabled) "UseIP" else "UseIPv4")
                // Insertion order is kept. Static entries come first, then resolved hosts sorted
                // by name through TreeMap, so the same inputs always give identical JSON; hosts
                // with no addresses are skipped.
                val hosts = LinkedHashMap<String, JsonElement>()
                for ((key, value) in staticHosts) {
                    hosts[key] = JsonArray(value.map { JsonPrimitive(it) })
                }
                // Resolved addresses never override the built-in host entries.
                for ((key, value) in TreeMap(resolvedHosts)) {
                    if (!staticHosts.containsKey(key) && value.isNotEmpty()) {
                        hosts[key] = JsonArray(value.map { JsonPrimitive(it) })
                    }
                }
                put("hosts", JsonObject(hosts))

                val servers = ArrayList<JsonElement>()
                // Domestic servers come first and answer only for domestic domains, with answers
                // limited to the expected IPs and skipFallback set.
                if (splitDomestic) {
                    val domesticServers = dnsPolicy?.domesticServers?.takeIf { it.isNotEmpty() }
                        ?: ProxyConfigBuilder.bootstrapIps
                    for (address in domesticServers) {
                        servers.add(buildJsonObject {
                            put("address", address)
                            put("domains", ProxyConfigBuilder.stringArray(domesticDomains))
                            put("expectedIPs", ProxyConfigBuilder.stringArray(domesticIps))
                            put("skipFallback", true)
                            put("tag", "dns-domestic")
                        })
                    }
                }
                // Upstream comes from the DNS policy, then the built-in DoH list. dnsType may
                // replace it. A blank custom entry keeps the default, and a custom entry that
                // isTunnelDnsServer rejects is logged (first 64 characters) and the default is
                // used.
                var upstream = dnsPolicy?.servers?.takeIf { it.isNotEmpty() } ?: ProxyConfigBuilder.doh
                upstream = when (settings.dnsType) {
                    DnsType.DEFAULT -> upstream
                    DnsType.CLOUDFLARE -> listOf("https://cloudflare-dns.com/dns-query", "1.1.1.1")
                    DnsType.GOOGLE -> listOf("https://dns.google/dns-query", "8.8.8.8")
                    DnsType.CUSTOM -> {
                        val custom = settings.customDns.trim()
                        when {
                            custom.isEmpty() -> upstream
                            AddressRules.isTunnelDnsServer(custom) -> listOf(custom)
                            else -> {
                                logLine(
                                    "custom DNS \"${custom.take(64)}\" is no DNS server the app queries through the tunnel (a typo, or one Xray asks outside it); using ${upstream.joinToString()} instead"
                                )
                                upstream
                            }
                        }
                    }
                }
                for (server in upstream) {
                    // Servers given as host and port become objects; anything else is passed through as is.
                    val match = dnsUrlPattern.matchEntire(server.trim())
                    val hostPort: Pair<String, Int>? = if (match != null) {
                        match.groupValues[1].removeSurrounding("[", "]") to match.groupValues[2].toInt()
                    } else {
                        // Otherwise plain host:port is accepted only when the host is an IP
                        // literal and the port is valid.
                        ProxyConfigBuilder.hostPortPattern.matchEntire(server.trim())?.let { found ->
                            val host = found.groupValues[1]
                            val port = found.groupValues[2]
                            if ((UrlValidator.isValidIpv4(host) || UrlValidator.isValidIpv6(host.removeSurrounding("[", "]"))) && UrlValidator.isValidPort(port)) {
                                host to port.toInt()
                            } else {
                                null
                            }
                        }
                    }
                    val element: JsonElement = if (hostPort != null && hostPort.second in 1..65535) {
                        buildJsonObject {
                            put("address", hostPort.first)
                            put("port", hostPort.second)
                        }
                    } else {
                        JsonPrimitive(server)
                    }
                    servers.add(element)
                }
                put("servers", JsonArray(servers))
            }

            val inbounds = ArrayList<JsonElement>()
            if (hasTun) {
                inbounds.add(buildJsonObject {
                    put("tag", "tun")
                    put("protocol", "tun")
                    putJsonObject("settings") {
                        put("name", "tun0")
                        put("mtu", 1500)
                        put("userLevel", userLevel)
                    }
                    put("sniffing", ProxyConfigBuilder.buildSniffing())
                })
            }
            val socksInbound = socks
            // The local SOCKS inbound takes the host, port and credentials from localProxyFactory.
            inbounds.add(buildJsonObject {
                put("tag", "socks")
                put("protocol", "socks")
                put("listen", socksInbound.host)
                put("port", socksInbound.port)
                putJsonObject("settings") {
                    put("auth", "password")
                    putJsonArray("accounts") {
                        addJsonObject {
                            put("user", socksInbound.username)
                            put("pass", socksInbound.password)
                        }
                    }
                    put("udp", true)
                    put("userLevel", userLevel)
                }
                put("sniffing", ProxyConfigBuilder.buildSniffing())
            })
            // The share inbound is added only while the settings turn sharing on.
            val share = sessionShare(settings)
            if (share != null) inbounds.add(ProxyConfigBuilder.buildInboundVless(share))
            put("inbounds", JsonArray(inbounds))

            val outbounds = ArrayList<JsonElement>()
            // The main proxy outbound is placed first, built from the profile, the bridge, the
            // resolved hosts and the session's WARP account.
            outbounds.add(ProxyConfigBuilder.buildOutbound(profile, bridge, false, null, resolvedHosts, request.warp, 8))
            // A share route's WARP outbound dials through the relay outbound.
            val stun = profile.stun
            if (stun != null) {
                outbounds.add(ProxyConfigBuilder.buildStunOutbound(stun))
            }
            val i2p = profile.i2p
            if (i2p != null) {
                // requireNotNull throws IllegalArgumentException. handleStart catches it as
                // CORE_START_FAILED; on a network change, handleEvent reports it as INTERNAL.
                val port = requireNotNull(i2pPort) { "the I2P router is not running" }
                outbounds.add(ProxyConfigBuilder.i2pSocksOutbound(i2p, port))
            }
            if (bridge != null) {
                outbounds.add(ProxyConfigBuilder.bridgeOutbound(bridge, resolvedHosts, false))
            }
            outbounds.add(ProxyConfigBuilder.directOutbound())
            outbounds.add(ProxyConfigBuilder.blockOutbound())
            outbounds.add(buildJsonObject {
                put("tag", "dns-out")
                put("protocol", "dns")
            })
            put("outbounds", JsonArray(outbounds))

            putJsonObject("routing") {
                // Domains matching no domain rule are resolved and matched again by IP.
                put("domainStrategy", "IPIfNonMatch")
                val rules = ArrayList<JsonElement>()
                // The share's own rules come first, so no rule below routes its traffic.
                if (share != null) for (rule in ProxyConfigBuilder.buildRoutingRules(share)) rules.add(rule as JsonElement)
                // DNS traffic to port 53 from the TUN or SOCKS inbound is answered by dns-out.
                rules.add(
                    ProxyConfigBuilder.objectOf(
                        "inboundTag" to ProxyConfigBuilder.stringArray(dnsInbounds),
                        "port" to JsonPrimitive(53),
                        "outboundTag" to JsonPrimitive("dns-out"),
                    )
                )
                // Placed before the dns-module rule, so the domestic servers' queries go direct
                // rather than through the proxy.
                if (splitDomestic) {
                    rules.add(
                        ProxyConfigBuilder.objectOf(
                            "inboundTag" to ProxyConfigBuilder.stringArray(listOf("dns-domestic")),
                            "outboundTag" to JsonPrimitive("direct"),
                        )
                    )
                }
                rules.add(
                    ProxyConfigBuilder.objectOf(
                        "inboundTag" to ProxyConfigBuilder.stringArray(listOf("dns-module")),
                        "outboundTag" to JsonPrimitive("proxy"),
                    )
                )
                // Blocking UDP 443 stops QUIC.
                if (settings.blockQuic) {
                    rules.add(
                        ProxyConfigBuilder.objectOf(
                            "network" to JsonPrimitive("udp"),
                            "port" to JsonPrimitive(443),
                            "outboundTag" to JsonPrimitive("block"),
                        )
                    )
                }
                if (settings.blockAds && geoLevel != FilterLevel.NONE) {
                    // A full geo set uses the wider ads category.
                    val adsList = if (geoLevel == FilterLevel.FULL) "geosite:category-ads-all" else "geosite:ads"
                    rules.add(
                        ProxyConfigBuilder.objectOf(
                            "domain" to ProxyConfigBuilder.stringArray(listOf(adsList)),
                            "outboundTag" to JsonPrimitive("block"),
                        )
                    )
                }
                if (settings.excludeRanges) {
                    // Without geo data, literal LAN ranges are used; full geo data also brings the
                    // private-domain site list.
                    val lanIps = if (geoLevel == FilterLevel.NONE) LanRanges.cidrs else listOf("geoip:private")
                    val lanDomains = if (geoLevel == FilterLevel.FULL) listOf("geosite:private") else ProxyConfigBuilder.privateDomains
                    rules.add(
                        ProxyConfigBuilder.objectOf(
                            "ip" to ProxyConfigBuilder.stringArray(lanIps),
                            "outboundTag" to JsonPrimitive("direct"),
                        )
                    )
                    rules.add(
                        ProxyConfigBuilder.objectOf(
                            "domain" to ProxyConfigBuilder.stringArray(lanDomains),
                            "outboundTag" to JsonPrimitive("direct"),
                        )
                    )
                }
                // Domestic domains and IPs go direct last, after the block rules, so ads are
                // blocked even on domestic sites.
                if (splitDomestic) {
                    rules.add(
                        ProxyConfigBuilder.objectOf(
                            "domain" to ProxyConfigBuilder.stringArray(domesticDomains),
                            "outboundTag" to JsonPrimitive("direct"),
                        )
                    )
                    rules.add(
                        ProxyConfigBuilder.objectOf(
                            "ip" to ProxyConfigBuilder.stringArray(domesticIps),
                            "outboundTag" to JsonPrimitive("direct"),
                        )
                    )
                }
                put("rules", JsonArray(rules))
            }
        }
        return json.encodeToString(JsonObject.serializer(), root)
    }

    // Held for all of loadCore, so callers arriving together load the core only once.
    val startMutex = Mutex()

    // Reaches an I2P route in two attempts with no pause between them. Each attempt waits for the
    // router's SOCKS port, publishing the router's progress steps, then probes WARP through that
    // port. The result is ConnectSuccess with the port on the first answer, or ConnectFailure with
    // the last reason.
    suspend fun connectViaI2p(r: RequestKey, a: RouteSpec): Any? {
        val seedHash = a.i2p ?: return ConnectFailure("not an I2P entry")
        val router = routerManager ?: return ConnectFailure("this build has no I2P")
        val tunnels = config?.i2p?.hops ?: 1
        val attempts = 2
        var attempt = 1
        while (true) {
            var routerError: RouterException? = null
            val socks = try {
                router.awaitSocksPort(seedHash, tunnels, 180_000L) { progress: RouterStatus ->
                    publishState(ConnectionState.CONNECTING, a.id, progress.step)
                }
            } catch (e: RouterException) {
                routerError = e
                // A router error skips the probe; the port value is not used.
                0
            }
            val reason: String
            if (routerError != null) {
                reason = "I2P router: ${routerError.message}"
            } else {
                publishState(
                    ConnectionState.CONNECTING,
                    a.id,
                    "i2p_attempt:$attempt/$attempts",
                )
                val latency = (fetchWarpConfig(r, a, socks, true) as Number).toLong()
                events.tryEmit(Pair(a.name, latency))
                if (latency > 0L) return ConnectSuccess(socks)
                // The reason prefers the probe's own detail, then the core's last error, then
                // fixed text.
                reason = lastError2 ?: NativeCore.lastError().ifBlank { "WARP did not answer through I2P" }
            }
            logLine("I2P attempt $attempt of $attempts failed: $reason")
            if (attempt == attempts) return ConnectFailure(reason)
            attempt++
        }
    }

    // Reaches a STUN route in up to three attempts. Between attempts it waits as retryDelays sets.
    // It returns null on success, or the (ProbeKind, detail) pair from probeRoute on failure.
    suspend fun connectViaStun(r: RequestKey, a: RouteSpec): Serializable? {
        val attempts = 3
        var attempt = 1
        while (true) {
            // Waits before each retry; once the list runs out, its last delay is reused.
            if (attempt > 1) {
                val delays = attemptHistory.retryDelays
                val index = attempt - 2
                // Example: delays [a, b] pause a before attempt 2 and b before attempt 3; [a]
                // pauses a both times; an empty list means no pause.
                val pause = if (index >= 0 && index < delays.size) {
                    delays[index]
                } else {
                    delays.lastOrNull() ?: 0L
                }
                delay(pause)
            }
            publishState(
                ConnectionState.CONNECTING,
                a.id,
                "stun_attempt:$attempt/$attempts",
            )
            val network = networkMonitor.current.value as NetworkInfo
            val latency = (selectEndpoint(r, a, null, network, true) as Number).toLong()
            events.tryEmit(Pair(a.name, latency))
            // Null here means success; a failure returns the (ProbeKind, detail) pair from
            // connectRoute.
            if (latency > 0L) return null
            val result = probeRoute(r, a) as Pair<*, *>
            val kind = result.first as ProbeKind
            val detail = result.second as String?
            logLine(
                "STUN attempt $attempt of $attempts failed: ${kind.label}" +
                    (if (detail != null) ": $detail" else ""),
            )
            // A WARP registration failure ends the attempts at once, since retrying does not
            // change the registration.
            if (kind != ProbeKind.WARP_REGISTRATION && attempt != attempts) {
                attempt++
                continue
            }
            return result
        }
    }

    suspend fun queryCoreVersion(): String? {
        val r = loadCore() ?: return null
        return withContext(ioDispatcher) { NativeCore.version() }
    }

    // Under lock, cancels connectJob2 and posts a disconnect with no reason. The bumped sequence
    // makes this the newest event the command loop must handle before syncState runs.
    fun requestDisconnect() {
        synchronized(lock) {
            connectJob2?.cancel()
            val sequence = ++lastAppliedSeq
            commands.trySend(ConnectFailEvent(null, null, sequence))
        }
    }

    suspend fun reportStatus(r: RequestKey) {
        val status = withContext(ioDispatcher) { NativeCore.queryStats(false) }
        if (status.isNotEmpty()) errorLogger(status)
    }

    // Takes and clears monitorJob under jobLock, then outside the lock cancels it and calls
    // logger.stop(), the same call runLogged makes after each step.
    fun cancelWatchdog() {
        val job = synchronized(jobLock) {
            monitorJob.also { monitorJob = null }
        }
        if (job == null) return
        job.cancel()
        logger.stop()
    }

    /** Whether a share or an I2P relay keeps the service (and its process) up without a tunnel. */
    fun keepsService() = running || sharing.value || i2pRelays?.hasRelays == true

    // If something still needs the service, it is marked busy; otherwise it is released when no
    // newer generation has started.
    fun maybeShutdown() {
        if (keepsService()) {
            busy = true
        } else {
            releaseIfIdle()
        }
    }

    /** Loads the installed core for this process's ABI from files/core (System.load), or says why it can't. */
    fun loadNativeLibrary(): ReadyStateContract =
        CoreInstaller.loadInstalled(LibraryCache(java.io.File(vpnService.filesDir, "core")), NativeCore.INSTANCE.processAbi)

    /**
     * Loads the native core once and caches it; returns null when the core is unavailable.
     */
    suspend fun loadCore(): RequestKey? {
        startMutex.withLock {
            // Returns the cached core without touching the disk.
            core?.let { return it }
            val loaded = try {
                withContext(ioDispatcher) { loadNativeLibrary() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Load errors other than cancellation become a CoreFailure, so a broken install is
                // reported as a message instead of thrown.
                CoreFailure("the core could not be loaded: $e")
            }
            return when (loaded) {
                is ReadyState -> {
                    core = RequestKey
                    loadedVersion = loaded.version
                    coreError = null
                    logLine("core loaded: ${loaded.description}")
                    val info = try {
                        withContext(ioDispatcher) { loaded.description }
                    } catch (e: RuntimeException) {
                        null
                    }
                    coreVersion = info
                    RequestKey
                }
                is CoreFailure -> {
                    // A failure is not cached; core stays null and the next call tries again.
                    coreError = loaded.message
                    logLine("core unavailable: ${loaded.message}")
                    null
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    // Logs and publishes FAILED with the error code, then lets maybeShutdown decide the service
    // when force is set. Example: NO_BUNDLE with no detail logs "connect failed: no_bundle".
    fun reportConnectFailure(kind: ErrorCode, profileId: String?, detail: String?, force: Boolean) {
        val message = "connect failed: ${kind.name.lowercase(Locale.ROOT)}${if (detail != null) ": $detail" else ""}"
        logLine(message)
        publishState(ConnectionState.FAILED, profileId, null, kind.code, detail)
        if (force) maybeShutdown()
    }

    /** Loads the current bundle, falling back to the last one that was loaded. */
    suspend fun loadProfile(): Bundle? {
        // A failed load keeps the last good bundle, and only a non-null result replaces it.
        val p = configLoader.process() ?: config
        if (p != null) config = p
        return p
    }

    // Looks up the core's CIDRs for an IP address. It needs a loaded, initialised core and returns
    // null on any failure.
    suspend fun lookupGeoIp(ipAddress: String): String? {
        val requestKey = loadCore() ?: return null
        val outbound = configStore.load()
        val configBundle = bundleStore.load()
        if (!verifyConfigFile(requestKey, outbound, configBundle)) return null
        return try {
            withContext(ioDispatcher) {
                NativeCore.geoipCidrs(ipAddress)
            }
        } catch (e: RuntimeException) {
            logLine("geoip $ipAddress unavailable: $e")
            null
        }
    }

    // Handles one queued event. Starts and disconnects record their sequence in lastUpdate, and
    // network changes go to onNetworkChanged. Settings and share changes rebuild a connected
    // session, and split changes restart the share-only core when no session runs. Any error other
    // than cancellation stops the active session and reports INTERNAL.
    suspend fun handleEvent(l: ConnEvent) {
        try {
            when (l) {
                is StartEvent -> {
                    lastUpdate = l.seq
                    runLogged { handleStart(l) }
                }

                is ConnectFailEvent -> {
                    lastUpdate = l.seq
                    // callback runs only for a disconnect with no reason, as requestDisconnect
                    // posts.
                    if (l.kind == null) callback()
                    disconnect(l.kind, l.detail)
                }

                is NetworkEvent -> onNetworkChanged(l.networkInfo)
                SettingsChangedEvent -> runLogged { reconnectStep() }
                ShareChangedEvent -> {
                    i2pRelays?.refreshRelays()
                    if (activeConnection != null) runLogged { shareStep() }
                }
                // Acts only with no session, split routing active, no fetch in flight and settings
                // that differ from the applied ones.
                SplitChangedEvent -> if (
                    activeConnection == null && splitRoutingActive.value &&
                    !fetchInFlight && splitSettings.value != appliedSplitSettings
                ) {
                    logLine("split routing changed; restarting the share-only core")
                    stopShareJob(false)
                    busy = true
                }
            }
            // Without a tunnel, the state is only refreshed once every queued update has been applied.
            if (activeConnection == null) {
                var settled = false
                synchronized(lock) {
                    settled = lastAppliedSeq == lastUpdate
                }
                // Example: a start posted as 5 and a disconnect as 6. After the start runs,
                // lastUpdate is 5, not 6, so syncState waits; after the disconnect it is 6 and
                // syncState runs. A share change forces the sync.
                if (settled) updateConnectionState(l == ShareChangedEvent)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logLine("internal error while handling ${l::class.simpleName}: $e")
            val profileId = connectionFlow.value.serverId
            val message = e.message ?: e.javaClass.simpleName
            val p = activeConnection
            // The failure is reported from onStopped, once the session is down.
            if (p != null) stopTunnel(p) { reportConnectFailure(ErrorCode.INTERNAL, profileId, message, true) }
            else reportConnectFailure(ErrorCode.INTERNAL, profileId, message, true)
        }
    }

    // With no session, the change goes to the share. Otherwise the network is recorded by name
    // (the same name is ignored), handed to the service as the underlying network, and the
    // connected state is republished. When the settings are active, the core restarts in place
    // with a config rebuilt for the new network, after the route is refreshed from the bundle. A
    // failed restart ends the session with CORE_START_FAILED.
    suspend fun onNetworkChanged(info: NetworkInfo?) {
        val p = activeConnection ?: return onShareNetworkChanged(info)
        if (info?.name == p.networkInfo?.name) return
        p.networkInfo = info
        // A lost network passes null, not an empty array.
        vpnService.setUnderlyingNetworks(info?.let { arrayOf(it.network) })
        if (p.connected) publishConnected(p)
        if (info == null) return
        if (!bundleStore.load().active) return
        val activeCore = core ?: return
        val fresh = loadProfile()?.findRoute(p.profile.id)
        if (fresh != null) p.profile = fresh
        logLine("network changed to ${info.name}; restarting the core")
        val coreConfig = buildConfig(p, info)
        // The stats poller is replaced along with the core.
        p.rateJob?.cancel()
        when (val fail = withContext(Dispatchers.IO) { NativeInitTask(this@ConnectionManager, activeCore, p, coreConfig).start() }) {
            null -> {
                p.rateJob = scope.launch { pollStats(activeCore) }
            }
            else -> stopTunnel(p) { reportConnectFailure(ErrorCode.CORE_START_FAILED, p.route.id, fail, true) }
        }
    }

    // True once the core has been initialised for this file directory and log level. Otherwise the
    // init runs on IO, and the stamp is kept on success. Example: changing only the log level
    // makes a new stamp, so the init runs again.
    suspend fun verifyConfigFile(
        requestKey: RequestKey,
        outbound: OutboundSettings,
        configBundle: ConfigBundle,
    ): Boolean = stateMutex.withLock {
        val stamp = FileStamp(outbound.file.path, configBundle.logLevel.ordinal)
        if (connectionResult == stamp) {
            true
        } else {
            withContext(Dispatchers.IO) { checkConfigFile(stamp, requestKey) }
        }
    }

    /** Starts a session for [serverId] (null: the chosen or first server): posts a start for the command loop. */
    fun connect(serverId: String?, force: Boolean) {
        synchronized(lock) {
            pendingServerId = serverId
            // handleStart reads this as the force flag when it switches an existing session.
            autoReconnect = force
            commands.trySend(StartEvent(++lastAppliedSeq))
        }
    }

    /** Starts a session: loads the core and bundle, reaches the route, builds the TUN and the core config, starts the core. */
    suspend fun handleStart(event: StartEvent) {
        // With a session already running, a start means a switch.
        activeConnection?.let { switchServer(it, pendingServerId, autoReconnect); return }
        // The session takes the one core: a share-only core ends first, and the session's core carries the share.
        stopShareJob(true)
        val settings = bundleStore.load()
        val requested = pendingServerId ?: settings.serverId
        publishState(ConnectionState.CONNECTING, requested, "loading_core")
        // Each failure below is reported with its own code and may release the service.
        val core = loadCore() ?: return reportConnectFailure(ErrorCode.CORE_MISSING, requested, coreError, true)
        val bundle = loadProfile() ?: return reportConnectFailure(ErrorCode.NO_BUNDLE, requested, null, true)
        // A requested id the bundle lacks falls back to the bundle's first route.
        val route = (requested?.let { bundle.findRoute(it) } ?: bundle.allRoutes().firstOrNull() as RouteSpec?)
            ?: return reportConnectFailure(ErrorCode.NO_SERVERS, requested, null, true)
        val outbound = configStore.load()
        if (!verifyConfigFile(core, outbound, settings)) {
            return reportConnectFailure(ErrorCode.CORE_START_FAILED, route.id, NativeCore.lastError(), true)
        }
        val network = awaitNetwork()
        val bridge = overrideFor(settings, bundle).takeUnless { route.isDirect() }
        val device = route.warp ?: route.device
        val warp = if (device == null) null else {
            // A route that needs WARP but has no account fails as NO_SERVERS, with warpError as
            // detail.
            loadWarpAccount(device, true) ?: return reportConnectFailure(ErrorCode.NO_SERVERS, route.id, warpError, true)
        }
        val port: Int? = when {
            // I2P and STUN are reached before the TUN exists, so a failure here has no TUN to tear
            // down.
            route.i2p != null -> when (val result = connectViaI2p(core, route)) {
                is ConnectSuccess -> result.port
                else -> return reportConnectFailure(ErrorCode.I2P_UNREACHABLE, route.id, (result as ConnectFailure).reason, true)
            }
            // A successful STUN connect gives no port.
            route.stun != null -> connectViaStun(core, route)?.let {
                return reportConnectFailure(ErrorCode.STUN_UNREACHABLE, route.id, (it as Pair<*, *>).second as String?, true)
            }
            else -> null
        }
        val profile = tunProfile(settings)
        publishState(ConnectionState.CONNECTING, route.id, "building_tun")
        val tun = tunBuilder.establish(profile, null)
            ?: return reportConnectFailure(ErrorCode.TUN_FAILED, route.id, "the system did not establish the TUN", true)
        // No geo set, a legacy one, or a full set.
        val geoLevel = FilterLevel.entries[outbound.mode.ordinal]
        // The core reads the TUN itself (its tun inbound), so tun2socks is skipped.
        val session = TunnelSession(
            route, bridge, CoreOptions(settings, localProxyFactory(), geoLevel, outbound), core, tun, profile, true,
            null, splitSettings.value.pair, emptyList(), null, RoutingOptions(network, null, bridge), port,
        )
        session.warp = warp
        // Set before the core starts, so stopTunnel on a failed start clears it again.
        activeConnection = session
        publishState(ConnectionState.CONNECTING, route.id, "starting_core")
        // A null result from the init task means the core started. An IllegalArgumentException
        // from building the config becomes the error message.
        val error = try {
            val config = buildConfig(session, network)
            withContext(coreDispatcher) { NativeInitTask(this@ConnectionManager, core, session, config).start() }
        } catch (e: IllegalArgumentException) {
            e.message ?: e.toString()
        }
        if (error != null) {
            stopTunnel(session) { reportConnectFailure(ErrorCode.CORE_START_FAILED, route.id, error, true) }
            return
        }
        startMonitors(session, core)
        // sharing reflects whether this session's core carries the share.
        sharing.value = sessionShare(settings) != null
        logLine("connected to ${route.name.ifEmpty { route.id }}" + (bridge?.let { " via bridge ${it.displayName()}" } ?: ""))
        publishConnected(session)
    }

    /** Runs one step of the command loop, then hands on what the core logged during it. */
    private suspend fun runLogged(block: suspend () -> Unit) {
        try {
            block()
        } finally {
            logger.stop()
        }
    }

    // Settings changed: rebuild the session if its connection signature changed.
    suspend fun reconnectStep() = reapplySettings()

    /** A share turned on or off while connected: the session's core carries it, so the session is rebuilt. */
    suspend fun shareStep() = reapplySettings()

    // Runs when every queued start and disconnect has been handled with no session; force comes
    // from a share change.
    suspend fun updateConnectionState(force: Boolean) = syncState(force)

    /** The bridge the settings ask for: the one the user added first. */
    fun overrideFor(settings: ConfigBundle, bundle: Bundle): ArtifactRef? = settings.bridge

    // The bridge compared with a session's own when deciding whether a switch is a no-op.
    fun profileFor(config: ConfigBundle, bundle: Bundle): ArtifactRef? = overrideFor(config, bundle)

    /** The host names a route's config dials: the server, and the bridge when there is one (a WARP route's blank address is none). */
    fun collectServers(route: RouteSpec, artifacts: ArtifactRef?): List<String> =
        listOfNotNull(route.addr, artifacts?.host).filterNot { it.isBlank() || ProxyConfigBuilder.isIpv4Address(it) }.distinct()

    fun mapCandidates(servers: List<String>, routers: RouterManager?, network: NetworkInfo?): Map<String, List<String>> =
        resolveHosts(servers, network)

    fun probeServers(servers: List<String>, network: NetworkInfo?): Map<String, List<String>> = resolveHosts(servers, network)

    /** Each host's addresses, looked up on [network] (the default one when null); a host that does not resolve is left out. */
    fun resolveHosts(servers: List<String>, network: NetworkInfo?): Map<String, List<String>> =
        servers.mapNotNull { host ->
            try {
                val found = network?.network?.getAllByName(host) ?: java.net.InetAddress.getAllByName(host)
                host to found.mapNotNull { it.hostAddress }
            } catch (e: java.net.UnknownHostException) {
                // Only an unknown host is skipped; other lookup errors propagate to the caller.
                null
            }
        }.toMap()

    /** Other addresses of a route's server name, to fall back to. */
    fun candidateServers(routers: RouterManager?, route: RouteSpec, network: NetworkInfo?): List<String> =
        resolveHosts(listOf(route.addr), network)[route.addr].orEmpty()

    /** The local port of the relay a route goes through: its router's SOCKS port once ready. */
    fun resolveRelayPort(core: RequestKey, route: RouteSpec): PortResult {
        val relay = route.relay ?: return PortResult.Refused("no relay")
        val routers = routerManager ?: return PortResult.Refused("this build has no I2P")
        // A relay router that is not yet ready is refused.
        val port = synchronized(routers.routers) { routers.routers[relay]?.takeIf { it.ready }?.socksPort }
        return if (port != null) PortResult.Ok(port) else PortResult.Refused("relay $relay is not ready")
    }

    /** Moves [session] to [route] in place (see [TunnelRebuild]); a new TUN only when the apps changed. */
    suspend fun applySwitch(
        route: RouteSpec, appsChanged: Boolean, session: TunnelSession, apps: AppSelection, core: RequestKey,
        artifact: ArtifactRef?, config: ConfigBundle, bypass: Boolean, pinned: String?, warp: RegistrationResult?,
        port: Int?, probes: Map<String, List<String>>,
    ) {
        // Marks the session as rebuilding before TunnelRebuild runs.
        session.rebuilding = true
        // Keeps the session's local SOCKS, geo level and outbound settings; only the config is
        // new.
        val options = CoreOptions(config, session.socks, session.coreOptions.geoLevel, session.outboundSettings)
        val routing = RoutingOptions(session.network, pinned, artifact)
        val rebuild = TunnelRebuild(
            this, route, appsChanged, session, tunProfile(config), core, artifact, options,
            session.skipTun, null, routing, port, probes, warp,
        )
        rebuild.run()
    }

    // Installs a session as the active one, marks it running, starts its monitors and sets sharing
    // from its settings.
    fun register(session: TunnelSession) {
        activeConnection = session
        session.running = true
        startMonitors(session, session.core)
        sharing.value = sessionShare(session.settings) != null
    }

    // Stops the tun2socks service when its library loads, and marks the session's TUN side
    // stopped.
    fun stopTun(session: TunnelSession) {
        if (TProxyService.ensureLoaded()) TProxyService.TProxyStopService()
        session.tunRunning = false
    }

    // Zeroes the published traffic along with the core query.
    fun resetStats() {
        NativeCore.queryStats(true)
        trafficStats.value = TrafficSnapshot.EMPTY
    }

    /** A rebuilt session that did not start: it is stopped and the failure reported. */
    suspend fun failStart(session: TunnelSession, action: FailureAction) {
        stopTunnel(session) { action.run() }
    }

    /** Hands the core's log lines on until cancelled. */
    suspend fun forwardLog(source: CoreLog) {
        while (true) {
            // Once a second.
            delay(1000L)
            source.stop()
        }
    }

    // Reloads the bundle and the settings, then starts the share-only core again.
    suspend fun startShare(force: Boolean) {
        val bundle = loadProfile() ?: return
        startShareOnly(bundleStore.load(), bundle)
    }

    /** Follows a session's core: hands on its log, and ends the session when the core stops by itself. */
    suspend fun monitorSession(session: TunnelSession, core: RequestKey) {
        while (session.running) {
            delay(1000L)
            logger.stop()
            // Ends the session only when the core has stopped, stopTunnel has not already begun
            // (it clears running first), and this is still the active session.
            if (!withContext(ioDispatcher) { NativeCore.isRunning() } && session.running && activeConnection === session) {
                val detail = NativeCore.lastError().ifBlank { "the core stopped" }
                stopTunnel(session) { reportConnectFailure(ErrorCode.CORE_START_FAILED, session.route.id, detail, true) }
                return
            }
        }
    }

    /** Reads the core's traffic counters every second into [trafficStats], with the rates since the last read. */
    suspend fun pollStats(core: RequestKey) {
        var last = TrafficSnapshot.EMPTY
        while (true) {
            delay(1000L)
            val stats = try {
                Json.parseToJsonElement(withContext(ioDispatcher) { NativeCore.queryStats(false) }).jsonObject
            } catch (e: SerializationException) {
                // Output that does not parse is skipped for that second.
                continue
            }
            val up = (stats["uplink"] as? JsonPrimitive)?.content?.toLongOrNull() ?: 0L
            val down = (stats["downlink"] as? JsonPrimitive)?.content?.toLongOrNull() ?: 0L
            // Example: uploaded 1000 before and 1500 now gives a rate of 500; if the counter falls
            // back to 200, the rate is clamped to 0.
            last = TrafficSnapshot(maxOf(0L, up - last.uploaded), up, maxOf(0L, down - last.downloaded), down)
            trafficStats.value = last
        }
    }

    // Returns the core's start code; 0 means started.
    fun startShareCore(core: RequestKey, configJson: String): Int = NativeCore.start(configJson)

    /** The share a session's core carries: the bundle's share inbound while the settings turn sharing on. */
    fun sessionShare(settings: ConfigBundle): InboundSpec? = config?.stun?.takeIf { settings.shareEnabled && it.enabled && ShareSupport.available }
        ?.let { InboundSpec(it, sharePort, config?.warp?.takeIf { warp -> warp.enabled }) }

    // A started core gets a fresh log watchdog.
    fun onCoreStarted() = restartMonitor()

    /** Follows the share-only core until it stops. */
    suspend fun watchShare(core: RequestKey) {
        // Checks every 2000 ms whether the core still runs.
        while (withContext(ioDispatcher) { NativeCore.isRunning() }) delay(2000L)
        logLine("share-only core stopped: ${NativeCore.lastError()}")
        sharing.value = false
    }

    // Stops the core and its watchdog and clears sharing. The service is released at once, with no
    // generation check, unless keepForeground is set.
    fun shutdownShareCore(keepForeground: Boolean) {
        NativeCore.stop()
        cancelWatchdog()
        sharing.value = false
        if (!keepForeground) vpnService.releaseService()
    }

    // Stops the core and its log watchdog.
    fun stopCore() {
        NativeCore.stop()
        cancelWatchdog()
    }

    /** The core's watchdog: hands on its log lines while it runs. */
    suspend fun watchNetwork() = forwardLog(logger)

    /** Checks the core's file directory and log level with the core (its init), once per directory and level. */
    fun checkConfigFile(stamp: FileStamp, requestKey: RequestKey): Boolean {
        // The directory is created first because init is given its path.
        java.io.File(stamp.path).mkdirs()
        val rc = NativeCore.init(stamp.path, stamp.modeCode)
        if (rc != 0) {
            logLine("core init failed: ${NativeCore.INSTANCE.codeName(rc)}: ${NativeCore.lastError()}")
            return false
        }
        // The stamp is recorded only after a successful init, so a failure is retried on the next
        // check.
        connectionResult = stamp
        return true
    }

    companion object {
        @JvmStatic
        fun buildTunnelYaml(session: TunnelSession): String {
            val endpoint = session.socks
            val settings = session.settings
            val ipv6Enabled = settings.ipv6Enabled
            val logLevel = settings.logLevel
            val ipv6 = if (ipv6Enabled) "fd00:14::1" else null
            // Ordinals 0 and 1 map to error, 2 to warn, and 3 and 4 to info; any other ordinal
            // throws.
            val levelName = when (logLevel.ordinal) {
                0, 1 -> "error"
                2 -> "warn"
                3, 4 -> "info"
                else -> throw NoWhenBranchMatchedException()
            }
            val builder = StringBuilder("tunnel:\n  mtu: 1500\n  ipv4: 10.10.14.1\n")
            if (ipv6 != null) {
                builder.append("  ipv6: '$ipv6'")
                builder.append('\n')
            }
            return builder.append("socks5:\n").append("  port: ${endpoint.port}").append('\n')
                .append("  address: ${endpoint.host}")
                .append("\n  udp: 'udp'\n").append("  username: '${endpoint.username}'").append('\n')
                .append("  password: '${endpoint.password}'")
                .append("\nmisc:\n  tcp-read-write-timeout: 300000\n  udp-read-write-timeout: 60000\n")
                .append("  log-level: $levelName").append('\n').toString()
        }

        /** What tun2socks runs with: when it changes, tun2socks must restart. */
        @JvmStatic
        fun tunKey(p: TunnelSession): String = buildTunnelYaml(p)

        /**
         * The most fallback addresses probeCandidates tries for one route.
         */
        private const val MAX_FALLBACK_CANDIDATES = 3

        /** A DNS server given as udp://host:port (an IPv6 host in brackets). */
        private val dnsUrlPattern = Regex("^udp://(\\[[0-9A-Fa-f:.]+]|[^:/\\[\\]]+):(\\d{1,5})$")
    }
}
