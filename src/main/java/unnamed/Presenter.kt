package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** A refresh's outcome: [IdleStatus] up to date, [ResultStatus] a newer bundle installed, [ErrorStatus] every channel failed. */
sealed interface Status

object IdleStatus : Status

data class ResultStatus(val result: Bundle) : Status

/** Where the refresh stands: [Refreshing], or [RefreshDone] with its outcome. */
interface RefreshState

object Refreshing : RefreshState

/** When a refresh was last tried and when one last got an answer, in epoch ms; null before the first. */
data class RefreshTimes(val attemptedAt: Long?, val succeededAt: Long?)

/** What a push or the refresh worker says about the newest bundle: where to get it and its version. */
data class FetchTarget(val url: String?, val version: Long?)

/**
 * Keeps the installed config bundle: loads the stored one at start, refreshes it through [fetcher] and installs a newer
 * verified one, and records each channel's health for diagnostics.
 */
class Presenter(
    private val scope: CoroutineScope,
    private val config: ConfigSource,
    private val parser: BundleParser,
    private val storage: Storage,
    private val fetcher: RemoteConfigFetcher,
    /** Whether the tunnel is up, so the bundle may also be fetched through it. */
    private val connected: () -> Boolean,
    /** The HTTP client through the running tunnel. */
    private val tunnelClient: suspend () -> HttpClient?,
    /** The I2P relays the bundle servers can be reached through. */
    private val relays: suspend () -> List<Mirror>,
    /** The last-resort channels for the installed bundle. */
    private val lastResort: (Bundle?) -> List<HttpFetcher>,
    private val pushHint: Storage?,
    /** Told of each bundle installed. */
    private val onInstalled: (Bundle) -> Unit,
) {
    private val mutex = Mutex()
    private val current = MutableStateFlow(stored())
    private val refresh = MutableStateFlow<RefreshState?>(null)
    private val healthLog = MutableStateFlow<List<ChannelHealth>>(emptyList())

    /** The installed bundle, null until one is. */
    @JvmField
    val state: StateFlow<Bundle?> = current
    val refreshState: StateFlow<RefreshState?> = refresh
    val health: StateFlow<List<ChannelHealth>> = healthLog
    val refreshTimes = MutableStateFlow(RefreshTimes(null, null))

    private fun stored(): Bundle? = storage.read(SignedBundle.serializer())?.let { signed ->
        try {
            parser.parse(signed, 0, true).second
        } catch (e: TimeoutSignal) {
            null
        }
    }

    fun addHealth(health: ChannelHealth) {
        healthLog.value = (healthLog.value + health).takeLast(MAX_HEALTH)
    }

    suspend fun refreshChannel(mode: Mode, target: FetchTarget?): Status = mutex.withLock {
        refresh.value = Refreshing
        refreshTimes.value = refreshTimes.value.copy(attemptedAt = System.currentTimeMillis())
        val installed = current.value
        val hint = target?.version?.let { PushHint(it, target.url) } ?: pushHint?.read(PushHint.serializer())
        val request = FetchRequest(
            installed?.version ?: 0L,
            installed?.channels,
            config.bundleSpec,
            mode,
            hint,
            if (connected()) tunnelClient() else null,
            if (mode == Mode.MANUAL || mode == Mode.CONNECT_FAILURE) relays() else emptyList(),
            false,
            lastResort(installed),
        )
        val status = when (val answer = fetcher.loadBundle(request, ::addHealth)) {
            is BundleFetched -> install(answer.result.parsed!!)
            is UpToDate -> IdleStatus
            is AllChannelsFailed -> ErrorStatus(answer.message)
        }
        if (status !is ErrorStatus) refreshTimes.value = refreshTimes.value.copy(succeededAt = System.currentTimeMillis())
        refresh.value = RefreshDone(status)
        status
    }

    /** Imports the bundle at [url] alone: verified as a refresh's would be, and installed when it is newer than the installed one. */
    suspend fun importFrom(url: String): Status = mutex.withLock {
        val result = fetcher.fetchChannel(fetcher.channelFor(url), current.value?.version ?: 0L)
        when (result.outcome) {
            FetchOutcome.OK -> install(result.parsed!!)
            FetchOutcome.NOT_NEWER -> IdleStatus
            else -> ErrorStatus(result.message ?: result.outcome.name)
        }
    }

    private fun install(parsed: Pair<SignedBundle, Bundle>): Status {
        val (signed, bundle) = parsed
        storage.write(SignedBundle.serializer(), signed)
        current.value = bundle
        onInstalled(bundle)
        return ResultStatus(bundle)
    }

    private companion object {
        const val MAX_HEALTH = 64
    }
}
