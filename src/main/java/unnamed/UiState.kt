package unnamed

/** What the diagnostics screen shows: the config bundle, the fetch channels' attempts, the core and the log lines. */
class UiState(
    @JvmField val header: Bundle?,
    @JvmField val body: StateDetail?,
    @JvmField val entries: List<ChannelHealth>,
    @JvmField val actions: StateOption?,
    @JvmField val coreVersion: String?,
    @JvmField val items: List<*>,
    @JvmField val itemsMissing: Boolean,
    @JvmField val interval: Long,
    @JvmField val isSharing: Boolean?,
)

/** The diagnostics screen's config rows (DiagnosticsScreens calls them Rows): when the bundle was last checked, and whether a refresh runs. */
class StateDetail(@JvmField val lastCheckedAt: Long?, @JvmField val refreshing: Boolean)

/**
 * The tunnel core's status on the diagnostics screen (SettingsSectionRenderer calls it CoreStatus, DiagnosticsScreens ActionSource):
 * the installed version, where it came from, the release on offer, the update's state and error, the geo data, and whether
 * (and to where) the core can be shared.
 */
class StateOption(
    @JvmField val version: String?,
    @JvmField val source: app.jalvevex.domain.CoreSource?,
    @JvmField val downloaded: String?,
    @JvmField val availableRelease: CoreRelease?,
    @JvmField val updateState: StatusEnum,
    @JvmField val updateError: String?,
    @JvmField val geo: GeoStatus,
    @JvmField val canShare: Boolean?,
    @JvmField val shareLocation: String?,
) {
    fun isNotInstalled(): Boolean = version == null
}

/** A core release on offer. */
class CoreRelease(@JvmField val version: String)

/** The geo data's state as the core card shows it: DOWNLOADED or LEGACY. */
enum class GeoState { DOWNLOADED, LEGACY }

/** The geo data on the core card: shown only when geo data is enabled. */
class GeoStatus(
    @JvmField val visible: Boolean,
    @JvmField val state: GeoState?,
    @JvmField val version: String?,
    @JvmField val availableVersion: String?,
    @JvmField val updateState: StatusEnum,
    @JvmField val updateError: String?,
)

/** The diagnostics screen's actions: refresh the config, reload, copy, share and export the logs, share the core. */
class LogsState(
    @JvmField val onRefresh: () -> Any?,
    @JvmField val onReloadLogs: () -> Any?,
    @JvmField val onCopyLogs: () -> Any?,
    @JvmField val onShareLogs: () -> Any?,
    @JvmField val onExportLogs: () -> Any?,
    @JvmField val onShareCore: () -> Any?,
)

/** How the diagnostics screen was reached (from settings or from home). */
class DiagnosticsRoute(@JvmField val from: String)
