package unnamed

import app.jalvevex.R
import app.jalvevex.core.NativeCore
import app.jalvevex.domain.CoreSource
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The diagnostics screen's view model: the config bundle and each fetch channel's attempts (from the presenter), the core's
 * status (from the installer) and the version the service runs (from the gateway), the core's log lines (read from [logFile]);
 * it refreshes the config, reloads and copies the logs; saving them and sharing the core from [cacheDir]/share/core run in
 * [SuspendTaskContinuation] (kinds 10 and 11).
 */
class DiagnosticsViewModel(
    private val presenter: Presenter,
    private val installer: CoreInstaller,
    private val gateway: ServiceGateway,
    @JvmField val route: DiagnosticsRoute?,
    private val logFile: File,
    private val cacheDir: File,
) {
    /** viewModelScope: state is kept where it is emitted; file and network work goes to the IO dispatcher. */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val lines = MutableStateFlow<List<String>?>(null)
    private val refreshing = MutableStateFlow(false)

    @JvmField
    val exporting = MutableStateFlow(false)

    /** What saving the logs and sharing the core run on ([SuspendTaskContinuation] kinds 10 and 11). */
    @JvmField
    val services = DiagnosticsServices(CoreArchiver(installer))

    /** What the screen tells in its snackbar (ResourceMessageEmitter's family 1). */
    @JvmField
    val events = MutableSharedFlow<DiagnosticsEvent>(extraBufferCapacity = 8)

    @Suppress("UNCHECKED_CAST")
    private val combiner = UiStateCombiner(5, null) as suspend (Triple<Bundle?, StateDetail, List<ChannelHealth>>, Triple<StateOption, String?, Boolean>, List<String>?, Long) -> UiState

    @JvmField
    val state: StateFlow<UiState> = combine(
        combine(presenter.state, presenter.refreshTimes, refreshing, presenter.health) { bundle, times, busy, health ->
            Triple(bundle, StateDetail(times.succeededAt ?: times.attemptedAt, busy), health)
        },
        // The version the service runs, asked again as the core's state or the tunnel's changes.
        combine(installer.state, exporting, gateway.status) { core, sharing, _ -> Triple(coreStatus(core), (gateway.attach() as String?)?.ifEmpty { null }, sharing) },
        lines,
        // The screen words its times against the clock read as the state is made, so none it shows is still to come.
    ) { config, core, logs -> combiner(config, core, logs, System.currentTimeMillis()) }.stateIn(scope, SharingStarted.Eagerly, UiState(null, null, emptyList(), coreStatus(installer.state.value), null, emptyList<String>(), true, System.currentTimeMillis(), false))

    init {
        reloadLogs()
    }

    private fun coreStatus(core: CoreState): StateOption {
        val installed = core.installedVersion
        val geo = core.geo
        return StateOption(
            installed,
            if (installed == null) null else installer.cacheStore.readVerified(installed, NativeCore.INSTANCE.processAbi)?.origin ?: CoreSource.DOWNLOADED,
            null,
            core.newVersion?.let { CoreRelease(it) },
            core.status,
            core.error,
            // The current set, which a failed update leaves in use, and the bundle's when it is not the current one.
            GeoStatus(geo.enabled, geo.manifest?.let { if (it.id == "legacy") GeoState.LEGACY else GeoState.DOWNLOADED }, geo.manifest?.version,
                geo.version.takeUnless { geo.isPresent }, geo.status, geo.error),
            installed != null,
            File(File(cacheDir, "share"), "core").path,
        )
    }

    fun refreshNow() {
        if (refreshing.value) return
        refreshing.value = true
        scope.launch {
            val result = try {
                when (val status = withContext(Dispatchers.IO) { presenter.refreshChannel(Mode.MANUAL, null) }) {
                    is ResultStatus -> ConfigUpdated(status.result)
                    is ErrorStatus -> ConfigRefreshFailed(IllegalStateException(status.message))
                    else -> ConfigUpToDate
                }
            } catch (e: Exception) {
                ConfigRefreshFailed(e)
            }
            refreshing.value = false
            events.emit(ConfigRefreshed(result))
        }
    }

    /** Reads the log's last lines again (core.log.1, then core.log, through [CoroutineTask] kind 8); an absent log reads as no lines. */
    @Suppress("UNCHECKED_CAST")
    fun reloadLogs() {
        lines.value = null
        scope.launch {
            val records = withContext(Dispatchers.IO, CoroutineTask(LogSource(logFile), null, 8) as suspend CoroutineScope.() -> List<CoreLogRecord>)
            // As LogFormat reads a line: "12-16 19:40:01.123 E tag: text".
            lines.value = records.takeLast(MAX_LINES).map { String.format("%tm-%<td %<tT.%<tL %c %s: %s", it.time, it.priority, it.tag, it.message) }
        }
    }

    fun logText(): String = lines.value.orEmpty().joinToString("\n")

    fun logsCopied() {
        events.tryEmit(LogsCopied)
    }

    private companion object {
        const val MAX_LINES = 500
    }
}

/**
 * The diagnostics screen's effect (kind 23), launched each time the screen is shown: loads the logs again, so the state and
 * the clock its times are worded against are made anew (the view model outlives the screen), then shows each of its events as a snackbar message.
 */
class LogsLoader(
    @JvmField val viewModel: DiagnosticsViewModel,
    @JvmField val snackbar: StateHolder,
    @JvmField val resources: android.content.res.Resources,
    completion: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Byte,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val block: suspend () -> Unit = { viewModel.reloadLogs(); viewModel.events.collect(ResourceMessageEmitter(snackbar, resources, 1)) }
        return (block as (kotlin.coroutines.Continuation<Unit>) -> Any?).invoke(completion as kotlin.coroutines.Continuation<Unit>)
    }
}

/** The settings and bridges screens' effect: shows each of the view model's events ([family] 3) or bridge events (0) as a snackbar message. */
class SettingsMessages @JvmOverloads constructor(@JvmField val viewModel: SettingsViewModel, @JvmField val snackbar: StateHolder, resources: Any?, private val family: Byte = 3) : (Any?, Any?) -> Any? {
    private val resources = resources as android.content.res.Resources

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val events = if (family.toInt() == 0) viewModel.bridgeEvents else viewModel.events
        val block: suspend () -> Unit = { events.collect(ResourceMessageEmitter(snackbar, resources, family)) }
        return (block as (kotlin.coroutines.Continuation<Unit>) -> Any?).invoke(completion as kotlin.coroutines.Continuation<Unit>)
    }
}

/** How the diagnostics screen reads the core's log: a line's level letter, and each channel's name. */
object LogFormat {
    /** "12-16 19:40:01.123 E tag: text" or "[Error] text": group 1 holds the level. */
    @JvmField
    val logLineRegex = Regex("^(?:\\S+ \\S+ )?\\[?([VDIWEFA])[a-z]*\\]?\\s")

    @JvmStatic
    fun channelLabel(channel: ChannelType, composer: Composer): String = g12.E(
        when (channel) {
            ChannelType.DIRECT -> R.string.channel_direct
            ChannelType.STATIC -> R.string.channel_static
            ChannelType.BRIDGE -> R.string.channel_bridge
            ChannelType.IN_TUNNEL -> R.string.channel_in_tunnel
            ChannelType.DNS -> R.string.channel_dns
            ChannelType.TELEGRAM -> R.string.channel_telegram
            ChannelType.FCM -> R.string.channel_fcm
        },
        composer,
    )
}
