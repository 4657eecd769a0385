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

/** The diagnostics screen's config rows (DiagnosticsScreens calls them Rows). */
class StateDetail

/** The tunnel core's status on the diagnostics screen (SettingsSectionRenderer calls it CoreStatus). */
class StateOption
