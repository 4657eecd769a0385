package unnamed

import app.jalvevex.core.NativeCore
import app.jalvevex.vpn.JalvevexVpnService
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ConnectionManager(
    val vpnService: JalvevexVpnService,
    val scope: CoroutineScope,
) {
    @Volatile
    var running: Boolean = false

    lateinit var logger: ErrorReporter
    lateinit var stateStore: StateHolder
    lateinit var configLoader2: ConfigSource

    lateinit var eventBus: DispatchingFunction

    lateinit var logger2: Logger
    lateinit var errorLogger: Logger
    lateinit var ioDispatcher: CoroutineDispatcher

    lateinit var clockSource: Clock

    lateinit var attemptHistory: AttemptHistory

    lateinit var endpointList: Clock

    lateinit var callback: Clock

    lateinit var keyPair: WarpRegistrar

    var routerManager: RouterManager? = null

    var i2pRelays: I2pRelayManager? = null

    lateinit var statusFlow: MutableStateFlow<Any?>

    lateinit var statusEvents: MutableSharedFlow<Pair<String, Long>>

    lateinit var lifecycleState: StateHolder

    lateinit var stateHolder: StateHolder

    var localPort = 0

    lateinit var connectedFlag: MutableStateFlow<Boolean>

    lateinit var resultFlow: SharedFlow<Any?>

    lateinit var errorHandler: Producer

    @Volatile
    var busy = false

    val lock = Any()
    var lastAppliedSeq = 0L

    @Volatile
    var connectJob2: Job? = null

    val jobLock = Any()
    var watchJob: Job? = null

    var config: Bundle2? = null

    var coreError: String? = null

    var fetchInFlight = false

    @Volatile
    var lastError2: String? = null

    var core: RequestKey? = null

    val startMutex = Mutex()

    suspend fun connectViaI2p(r: RequestKey, a: RouteSpec): Any? {
        val seedHash = a.i2pDestination ?: return ConnectFailure("not an I2P entry")
        val router = routerManager ?: return ConnectFailure("this build has no I2P")
        // One tunnel is used when no config or router options are set.
        val tunnels = config?.routerOptions?.tunnelCount ?: 1
        val attempts = 2
        var attempt = 1
        while (true) {
            var routerError: RouterException? = null
            val socks = try {
                // Waits up to 180,000 ms (3 minutes) for the SOCKS port, reporting router progress
                // as connection status.
                router.awaitSocksPort(seedHash, tunnels, 180_000L) { progress: String ->
                    startTunnelWithDefaults(ConnectionState.CONNECTING, a.name, progress)
                }
            } catch (e: RouterException) {
                // A router failure skips the WARP probe for this attempt but still counts toward
                // the two attempts.
                routerError = e
                0
            }
            val reason: String
            if (routerError != null) {
                reason = "I2P router: ${routerError.message}"
            } else {
                startTunnelWithDefaults(
                    ConnectionState.CONNECTING,
                    a.name,
                    "i2p_attempt:$attempt/$attempts",
                )
                val latency = (fetchWarpConfig(r, a, socks, true) as Number).toLong()
                statusEvents.tryEmit(Pair(a.name, latency))
                if (latency > 0L) return ConnectSuccess(socks)
                // The stored error wins, then the core's last error if it is not blank, then a
                // fixed message.
                reason = lastError2 ?: NativeCore.lastError().ifBlank { "WARP did not answer through I2P" }
            }
            logger2.log("I2P attempt $attempt of $attempts failed: $reason")
            if (attempt == attempts) return ConnectFailure(reason)
            attempt++
        }
    }

    suspend fun connectViaStun(r: RequestKey, a: RouteSpec): Serializable? {
        val attempts = 3
        var attempt = 1
        while (true) {
            // Waits before each retry; once the list runs out, its last delay is reused.
            if (attempt > 1) {
                val delays = attemptHistory.retryDelays
                // Attempt 2 waits delays[0] and attempt 3 waits delays[1]; an empty list means no
                // wait.
                val index = attempt - 2
                val pause = if (index >= 0 && index < delays.size) {
                    delays[index]
                } else {
                    delays.lastOrNull() ?: 0L
                }
                delay(pause)
            }
            startTunnelWithDefaults(
                ConnectionState.CONNECTING,
                a.name,
                "stun_attempt:$attempt/$attempts",
            )
            val network = stateStore.state.value as NetworkInfo
            val latency = (selectEndpoint(r, a, null, network, true) as Number).toLong()
            statusEvents.tryEmit(Pair(a.name, latency))
            // Null here means success; a failure returns the (AttemptKind, detail) pair from
            // connectRoute.
            if (latency > 0L) return null
            val result = connectRoute(r, a) as Pair<*, *>
            val kind = result.first as AttemptKind
            val detail = result.second as String?
            logger2.log(
                "STUN attempt $attempt of $attempts failed: ${kind.label}" +
                    (if (detail != null) ": $detail" else ""),
            )
            // A WARP registration failure ends the loop at once, because retrying cannot help; any
            // other failure is retried until the third attempt, whose result is returned.
            if (kind != AttemptKind.WARP_REGISTRATION && attempt != attempts) {
                attempt++
                continue
            }
            return result
        }
    }

    suspend fun queryPeerId(): String? {
        val r = loadCore() ?: return null
        return withContext(ioDispatcher) { NativeCore.peerId(r) }
    }

    fun restartSession() {
        synchronized(lock) {
            connectJob2?.cancel()
            // The sequence only ever grows under the lock, so each event carries a number higher
            // than any sent before.
            val sequence = ++lastAppliedSeq
            errorHandler.send(SessionEvent(null, null, sequence))
        }
    }

    suspend fun reportStatus(r: RequestKey) {
        val status = withContext(ioDispatcher) { NativeCore.status(r) }
        if (status.isNotEmpty()) errorLogger.log(status)
    }

    fun cancelWatchdog() {
        val job = synchronized(jobLock) {
            // Taking and clearing the job under the lock lets only one caller cancel it and stop
            // the logger.
            watchJob.also { watchJob = null }
        }
        if (job == null) return
        // Cancelled outside the lock so the lock is not held during cancellation.
        job.cancel()
        logger.stop()
    }

    fun maybeShutdown() {
        if (running || connectedFlag.value || i2pRelays?.hasRelays == true) {
            // While a session, connection or I2P relay is active, only a flag is set instead of
            // releasing.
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
        // The mutex keeps concurrent callers from loading the core twice; later calls return the
        // cached value.
        startMutex.withLock {
            core?.let { return it }
            val loaded = try {
                withContext(ioDispatcher) { loadNativeLibrary() }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the caller is not reported as a core load failure.
                throw e
            } catch (e: Exception) {
                CoreFailure("the core could not be loaded: $e")
            }
            return when (loaded) {
                is ReadyState -> {
                    core = RequestKey
                    coreError = null
                    logger2.log("core loaded: ${loaded.description}")
                    val info = try {
                        withContext(ioDispatcher) { loaded.description }
                    } catch (e: RuntimeException) {
                        // If the detail read fails, null is passed on to parseCoreInfo.
                        null
                    }
                    CoreInfoStore.update(parseCoreInfo(info))
                    CoreInfoCache.update(parseCoreInfo(info))
                    RequestKey
                }
                is CoreFailure -> {
                    coreError = loaded.message
                    logger2.log("core unavailable: ${loaded.message}")
                    null
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
