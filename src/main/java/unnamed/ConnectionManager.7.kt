package unnamed

import app.jalvevex.vpn.JalvevexVpnService
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class ConnectionManager(
    private val scope: CoroutineScope,
    private val vpnService: JalvevexVpnService,
    private val config: ConfigProcessor,
    private val bundleStore: suspend () -> ConfigBundle,
    private val configStore: ConfigSource,
    private val logger: (String) -> Unit,
    private val ioDispatcher: CoroutineContext,
    private val callback: () -> Unit,
    private val clock: EndpointStore?,
    private val splitSettings: StateFlow<SplitSettings>,
    private val connectionState: StateFlow<ConnectionStatus>,
    private val splitRoutingActive: StateFlow<Boolean>,
) {
    private val stateMutex = Mutex()

    private val lock = Any()

    @Volatile private var busy = false

    private var lastAppliedSeq = 0L

    @Volatile private var lastUpdate = 0L

    @Volatile private var activeConnection: StartGate? = null

    private var cachedBundle: Bundle? = null

    private var core: RequestKey? = null

    private var connectionResult: FileStamp? = null

    private var appliedSplitSettings: SplitSettings? = null

    private var fetchInFlight = false

    fun reportConnectFailure(kind: ErrorKind, profileId: String, detail: String?, force: Boolean) {
        // Locale.ROOT keeps the lowercased kind stable in every locale, for example "connect
        // failed: internal: boom".
        val message = "connect failed: ${kind.name.lowercase(Locale.ROOT)}${if (detail != null) ": $detail" else ""}"
        logger(message)
        publishState(ConnectionState.FAILED, profileId, null, kind.code.toInt(), detail)
        if (force) maybeShutdown()
    }

    suspend fun runCore(
        requestKey: RequestKey,
        config: List<Any>,
        parents: L2NodePolicy,
        networkInfo: NetworkInfo?,
    ): Any? = coroutineScope { startRoutedCore(config, requestKey, parents, networkInfo) }

    /** Loads the current bundle, falling back to the last one that was loaded. */
    suspend fun loadProfile(): Bundle? {
        // If process() returns null, the last loaded bundle is returned, and the cache is never
        // cleared by a null result.
        val p = config.process() ?: cachedBundle
        if (p != null) cachedBundle = p
        return p
    }

    suspend fun lookupGeoIp(ipAddress: String): String? {
        val requestKey = loadCore() ?: return null
        val outbound = configStore.load()
        val configBundle = bundleStore()
        if (!verifyConfigFile(requestKey, outbound, configBundle)) return null
        return try {
            withContext(ioDispatcher) {
                geoipLookup(requestKey, ipAddress)
            }
        } catch (e: RuntimeException) {
            // Only RuntimeException is turned into a null result; other exceptions propagate.
            logger("geoip $ipAddress unavailable: $e")
            null
        }
    }

    suspend fun handleEvent(l: ConnEvent) {
        try {
            when (l) {
                is StartEvent -> {
                    lastUpdate = l.seq
                    runLogged { handleStart(l) }
                }

                is ConnectFailEvent -> {
                    lastUpdate = l.seq
                    if (l.kind == null) callback()
                    disconnect(l.kind, l.detail)
                }

                is NetworkEvent -> onNetworkChanged(l.networkInfo)
                ReconnectEvent -> runLogged { reconnectStep() }
                StopEvent -> {
                    clock?.refreshRelays()
                    if (activeConnection != null) runLogged { shareStep() }
                }
                SplitChangedEvent -> if (
                    activeConnection == null && splitRoutingActive.value &&
                    !fetchInFlight && splitSettings.value != appliedSplitSettings
                ) {
                    logger("split routing changed; restarting the share-only core")
                    stopShareJob(false)
                    busy = true
                }
            }
            // Without a tunnel, the state is only refreshed once every queued update has been applied.
            if (activeConnection == null) {
                var settled = false
                // lastAppliedSeq is read under the lock and compared with the latest received seq;
                // the state is refreshed only when they match.
                synchronized(lock) {
                    settled = lastAppliedSeq == lastUpdate
                }
                if (settled) updateConnectionState(l == StopEvent)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine ends normally instead of
            // being reported as an internal failure.
            throw e
        } catch (e: Exception) {
            logger("internal error while handling ${l::class.simpleName}: $e")
            val profileId = connectionState.value.profileId
            // If the exception has no message, its class name is reported instead.
            val message = e.message ?: e.javaClass.simpleName
            val p = activeConnection
            // With an active tunnel, the failure is reported only after the tunnel is stopped.
            if (p != null) stopTunnel(p) { reportConnectFailure(ErrorKind.INTERNAL, profileId, message, true) }
            else reportConnectFailure(ErrorKind.INTERNAL, profileId, message, true)
        }
    }

    suspend fun onNetworkChanged(info: NetworkInfo?) {
        val p = activeConnection ?: return onShareNetworkChanged(info)
        // Networks are compared by name, so a change that keeps the same name leaves the tunnel
        // untouched.
        if (info?.name == p.networkInfo?.name) return
        p.networkInfo = info
        // A null network passes null, not an empty array.
        vpnService.setUnderlyingNetworks(info?.let { arrayOf(it.network) })
        if (p.connected) publishConnected(p)
        // The connected state is republished before this return, so losing the network updates the
        // state without restarting the core.
        if (info == null) return
        if (!bundleStore().enabled) return
        val activeCore = core ?: return
        val fresh = loadProfile()?.find(p.profile.id)
        if (fresh != null) p.profile = fresh
        logger("network changed to ${info.name}; restarting the core")
        val coreConfig = buildConfig(p, info)
        // The old rate watcher is cancelled before the restart, and a new one is launched only if
        // the restart returns no failure.
        p.rateJob?.cancel()
        when (val fail = withContext(Dispatchers.IO) { restartCore(p, activeCore, coreConfig) }) {
            null -> {
                val rateState = RateState(p.rateSettings)
                p.rateJob = scope.launch { watchRate(rateState, p, activeCore) }
            }
            else -> stopTunnel(p) { reportConnectError(p, fail) }
        }
    }

    suspend fun verifyConfigFile(
        requestKey: RequestKey,
        outbound: OutboundSettings,
        configBundle: ConfigBundle,
    ): Boolean = stateMutex.withLock {
        val stamp = FileStamp(outbound.file.path, configBundle.mode.code.toInt())
        // The stamp pairs the file path with the mode code, so a change to either forces a new
        // file check.
        if (connectionResult == stamp) {
            true
        } else {
            withContext(Dispatchers.IO) { checkConfigFile(stamp, requestKey) }
        }
    }
}
