package unnamed

import app.jalvevex.vpn.JalvevexVpnService
import java.security.SecureRandom
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CancellationException

class ConnectionManager(
    scope: AppScope,
    val service: JalvevexVpnService,
    val profileRepository: ProfileRepository,
    val latencyOptions: ReadableState,
    val preferences: PreferenceStore,
    val settingsStore: SettingsStore,
    val configStore: ConfigStore,
    val networkMonitor: NetworkMonitor,
    log: AppLogSink,
    auxLog: AuxLogSink,
    callback: FunctionRef,
    val tunnelBridge: TunnelBridge,
    val routes: RouteRegistry?,
    val resolver: HostResolver,
    externalState: ReadableState,
) {
    val scope: ScopeHandle = scope

    val defaults: RuntimeDefaults = RuntimeDefaults.instance

    init {
        @Suppress("UNUSED_VARIABLE")
        val defaultDispatcher: BaseDispatcher = DispatcherPool.standard
    }

    val log: LogSink = log

    val auxLog: LogSink = auxLog

    val dispatcher: Dispatcher = IoDispatcher.instance

    val defaultCallback: Callback = DefaultCallback.instance

    val sessions = SessionRegistry()

    val localProxyFactory: Callback = FunctionRef(
        0, LocalProxyFactory(), LocalProxyFactory::class.java, "create",
        "create()Lapp/jalvevex/domain/LocalProxy;", 0, 26
    )

    val callback: Callback = callback

    val externalState: StateSource = externalState

    val connectionState = mutableState(ConnectionSnapshot.initial)

    val serviceState = mutableState(ServiceSnapshot.initial)

    val sessionState = mutableState(SessionSnapshot.initial)

    val latestValue = mutableState(null)

    /**
     * Holds up to 256 events and replays the latest one to new collectors. When full, the oldest
     * event is dropped, so tryPublish never has to wait.
     */
    val latencyEvents: EventStream = eventStream(256, 1, OverflowPolicy.DROP_OLDEST)

    val connectionStateView: ReadableState = readOnly(connectionState)

    val serviceStateView: ReadableState = readOnly(serviceState)

    val sessionStateView: ReadableState = readOnly(sessionState)

    /** Random local port in the range 20000..59999. **/
    val localPort = SecureRandom().nextInt(40000) + 20000

    val busyState = mutableState(false)

    val busyStateView: ReadableState = readOnly(busyState)

    val latestValueView: ReadableState = readOnly(latestValue)

    val latencyEventView = EventView(latencyEvents, null)

    /**
     * Capacity Int.MAX_VALUE leaves the command channel effectively unbounded.
     */
    val commands: EventChannel = eventChannel(Int.MAX_VALUE)

    val lock = Any()

    val guard = Guard()

    val lazyValue = LazyHolder(InlineCallbacks(2))

    val sessionLock = Any()

    var activeTask: LaunchedTask? = null

    @Volatile
    var isStarting: Boolean = false

    @Volatile
    var isStopping: Boolean = false

    var sequence: Long = 0L

    @Volatile
    var lastChangeAt: Long = 0L

    @Volatile
    var watchTask: LaunchedTask? = null

    @Volatile
    var currentSession: Session? = null

    var activeProfile: ActiveProfile? = null

    var coreConfig: CoreConfig? = null

    var activeServerId: String? = null

    var lastResult: ValuePair? = null

    var retryTask: LaunchedTask? = null

    var coreState: CoreState? = null

    var restartPending: Boolean = false

    var lastError: String? = null

    @Volatile
    var pendingServerId: String? = null

    /**
     * These launches come after every other property initializer, so the blocks they start never
     * see an unset field of this object.
     */
    val startupTask: LaunchedTask = launchTask(scope, block = BackgroundBlock(this, null, 14))

    val firstWatcher: LaunchedTask = launchTask(scope, block = ConnectionWatcherBlock(this, null, 1))

    val secondWatcher: LaunchedTask = launchTask(scope, block = ConnectionWatcherBlock(this, null, 2))

    suspend fun stopSession(session: Session, graceful: Boolean = true, onStopped: Callback = InlineCallbacks(3)) {
        // The route is released before the session tasks are cancelled and the stop block runs.
        val route = session.config.route
        if (route != null) {
            routes?.release(route.id, false)
        }
        session.primaryTask?.cancel(null)
        session.secondaryTask?.cancel(null)
        runOn(Contexts.background, StopSessionBlock(session, this, onStopped, graceful, null))
    }

    // ─── Latency Testing ─────────────────────────────────────────────────────

    suspend fun testLatencies(ids: List<String>) {
        // Works on a copy so later changes to the caller's list do not affect the run or the
        // finally report.
        val targets = listCopy(ids)
        if (targets.isEmpty()) return

        // This set is synchronized because it is shared with the test block. Any id still missing
        // from it in the finally step is reported as failed.
        val completed = Collections.synchronizedSet(HashSet<String>())
        try {
            val config = loadCoreConfig()
            if (config != null) {
                val settings = settingsStore.load()
                // An early return here or at prepareCore still runs the finally step, so every
                // target is published as -1.
                val profile = loadActiveProfile() ?: return
                val snapshot = configStore.load()
                if (!prepareCore(config, snapshot, settings)) return
                val addressOverride = overrideFor(settings, profile)
                val options = latencyOptions.source.value as TestOptions
                withScope(LatencyTestBlock(targets, profile, this, config, addressOverride, options, completed, null))
            } else {
                // With no core config, every target is marked done, so no -1 events are published
                // for them.
                completed.addAll(targets)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than logged so it keeps propagating. The finally
            // step still reports unfinished ids.
            throw e
        } catch (e: Exception) {
            log.log("latency test failed: $e")
        } finally {
            // Ids without a result are reported as failed (-1).
            for (id in targets) {
                if (id !in completed) {
                    latencyEvents.tryPublish(ValuePair(id, -1L))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun isFeatureActive(settings: Settings, profile: ActiveProfile): Boolean {
            // True only when the setting is on, the profile's feature exists and is active, and
            // FeatureSupport is available.
            if (settings.featureEnabled) {
                val feature = profile.feature
                if (feature != null && feature.active) {
                    if (FeatureSupport.available) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun resolveAddresses(plan: AddressPlan, addressOverride: AddressOverride?): List<*> {
            // A disabled plan yields no addresses. Otherwise an override address takes precedence
            // over the plan's fallback.
            if (plan.isDisabled()) {
                return EmptyItemList
            }
            if (addressOverride != null) {
                return singleItemList(addressOverride.address)
            }
            return singleItemList(plan.fallback)
        }

        @JvmStatic
        fun buildTunnelYaml(session: Session): String {
            val schema = TunnelConfig.schema
            val endpoint = session.endpoint
            val settings = session.settings
            val ipv6Enabled = settings.ipv6Enabled
            val logLevel = settings.logLevel
            val ipv6 = if (ipv6Enabled) "fd00:14::1" else null
            // Ordinals 0 and 1 map to "error", 2 to "warn", and 3 and 4 to "info". Any other
            // ordinal throws.
            val levelName = when (logLevel.ordinal) {
                0, 1 -> "error"
                2 -> "warn"
                3, 4 -> "info"
                else -> throw NoWhenBranchMatchedException()
            }
            TunnelConfig(endpoint, ipv6, levelName)
            val builder = StringBuilder("tunnel:\n  mtu: 1500\n  ipv4: 10.10.14.1\n")
            // The ipv6 line is written only when IPv6 is enabled in the session settings.
            if (ipv6 != null) {
                builder.append("  ipv6: '$ipv6'")
                builder.append('\n')
            }
            return builder.append("socks5:\n").append("  port: ${endpoint.port}").append('\n')
                .append("  address: ${endpoint.address}")
                .append("\n  udp: 'udp'\n").append("  username: '${endpoint.username}'").append('\n')
                .append("  password: '${endpoint.password}'")
                .append("\nmisc:\n  tcp-read-write-timeout: 300000\n  udp-read-write-timeout: 60000\n")
                .append("  log-level: $levelName").append('\n').toString()
        }
    }
}
