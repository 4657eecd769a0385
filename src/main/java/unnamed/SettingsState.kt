package unnamed

/** An installed app the tunnel can leave out. */
class AppEntry(@JvmField val packageName: String, @JvmField val label: String)

/** The apps list: the search, the packages left out of the tunnel, whether any is, loading, and the apps that match. */
class AppsUiState(
    @JvmField val query: String,
    @JvmField val excludedApps: Set<String>,
    @JvmField val anyDisabled: Boolean,
    @JvmField val loading: Boolean,
    @JvmField val apps: List<AppEntry>,
)

/** The apps list's actions: search, take every app back into the tunnel, leave one app out or take it back. */
class AppsActions(@JvmField val onQueryChange: (Any?) -> Any?, @JvmField val onDisableAll: () -> Any?, @JvmField val onToggle: (Any?) -> Any?)

/** The config bundle's version, as the settings screen names it. */
class ConfigVersion(@JvmField val version: Long)

/** What the settings screen shows: the config's refresh state, the time, the bundle's version, the bridge, and the custom DNS entry. */
class SettingsUiState(
    @JvmField val config: ConfigStatus,
    @JvmField val now: Long,
    @JvmField val configVersion: ConfigVersion?,
    @JvmField val bridge: ArtifactRef?,
    @JvmField val dns: String,
    @JvmField val dnsError: Boolean,
)

/** The stored settings the screen edits. */
class SettingsPreferences(
    @JvmField val autoUpdate: Boolean,
    @JvmField val i2pFetch: Boolean,
    @JvmField val i2pNetworks: List<String>,
    @JvmField val customDns: String,
)
