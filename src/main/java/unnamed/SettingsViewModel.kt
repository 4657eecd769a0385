package unnamed

import android.content.pm.PackageManager
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The settings and apps screens' view model over the settings store: the tunnel's settings (apps left out, DNS), config
 * auto-update, I2P fetch and networks, and the custom DNS entry, which is saved only when UrlValidator accepts it; what the
 * session uses is applied to it through the gateway once saved. Update now
 * refreshes the config bundle through the presenter. Bridges are added from their links, probed and removed.
 */
class SettingsViewModel(
    private val settings: ParsedBundle,
    private val presenter: Presenter,
    private val packages: PackageManager,
    private val ownPackage: String,
    private val gateway: ServiceGateway,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val stored: Preferences = runBlocking { settings.dataStore.data.first() }

    @JvmField
    val config = MutableStateFlow(
        ConfigBundle(
            excludedApps = stored[EXCLUDED_APPS].orEmpty(),
            dnsType = stored[DNS_TYPE]?.let { DnsType.valueOf(it) } ?: DnsType.DEFAULT,
        )
    )

    @JvmField
    val preferences = MutableStateFlow(
        SettingsPreferences(stored[AUTO_UPDATE] ?: true, stored[I2P_FETCH] ?: false, stored[I2P_NETWORKS].orEmpty().sorted(), stored[CUSTOM_DNS].orEmpty())
    )

    /** What the settings screen tells in its snackbar (ResourceMessageEmitter's family 3). */
    @JvmField
    val events = MutableSharedFlow<SettingsEvent>(extraBufferCapacity = 8)

    private val updating = MutableStateFlow(false)
    private val dnsEntry = MutableStateFlow(stored[CUSTOM_DNS].orEmpty())
    private val dnsError = MutableStateFlow(false)
    private val query = MutableStateFlow("")
    private val installed = MutableStateFlow<List<AppEntry>?>(null)

    /** The bridges the user added; plain servers are dialled through the first. */
    @JvmField
    val bridges = MutableStateFlow(bridges(stored))

    /** What the bridges screen tells in its snackbar (ResourceMessageEmitter's family 0). */
    @JvmField
    val bridgeEvents = MutableSharedFlow<BridgeEvent>(extraBufferCapacity = 8)

    @JvmField
    val settingsState: StateFlow<SettingsUiState> = combine(presenter.state, updating, presenter.refreshTimes, combine(dnsEntry, dnsError, ::Pair), bridges) { bundle, busy, times, (dns, error), added ->
        SettingsUiState(ConfigStatus(null, times.succeededAt ?: times.attemptedAt, busy), System.currentTimeMillis(), bundle?.let { ConfigVersion(it.version) }, added.firstOrNull(), dns, error)
    }.stateIn(scope, SharingStarted.Eagerly, SettingsUiState(ConfigStatus(null), System.currentTimeMillis(), null, null, dnsEntry.value, false))

    @JvmField
    val appsState: StateFlow<AppsUiState> = combine(query, config, installed) { search, current, apps ->
        val excluded = current.excludedApps
        AppsUiState(search, excluded, excluded.isNotEmpty(), apps == null,
            apps.orEmpty().filter { search.isBlank() || it.label.contains(search, true) || it.packageName.contains(search, true) })
    }.stateIn(scope, SharingStarted.Eagerly, AppsUiState("", config.value.excludedApps, config.value.excludedApps.isNotEmpty(), true, emptyList()))

    /** The I2P networks the installed bundle offers. */
    fun i2pNetworks(): List<I2pNetwork> = I2pNetworks.select(presenter.state.value?.i2p, I2pScope.BOTH)

    /** Lists the apps with a launcher entry (CoroutineTask's kind 0), by label, leaving this app out. */
    fun loadApps() {
        if (installed.value != null) return
        scope.launch {
            val apps = withContext(Dispatchers.IO) { CoroutineTask(InstalledApps(packages, ownPackage), null, 0.toByte()).invokeSuspend(Unit) } as List<AppEntry>
            installed.value = apps.sortedBy { it.label.lowercase() }
        }
    }

    fun setQuery(text: String) {
        query.value = text
    }

    /** Applies a change to the tunnel's settings and saves it. */
    fun update(transform: (Any?) -> Any?) {
        val updated = transform.invoke(config.value) as ConfigBundle
        config.value = updated
        save(true) {
            it[EXCLUDED_APPS] = updated.excludedApps
            it[DNS_TYPE] = updated.dnsType.name
        }
    }

    /** Leaves the app out of the tunnel, or takes it back in. */
    fun toggleApp(packageName: String) {
        val excluded = config.value.excludedApps
        val next = if (packageName in excluded) excluded - packageName else excluded + packageName
        update(Prune0 { it.copy(excludedApps = next) })
    }

    fun includeAll() = update(Prune0 { it.copy(excludedApps = emptySet()) })

    fun setAutoUpdate(enabled: Boolean) {
        preferences.value = preferences.value.copyWith(autoUpdate = enabled)
        save { it[AUTO_UPDATE] = enabled }
    }

    fun setI2pFetch(enabled: Boolean) {
        preferences.value = preferences.value.copyWith(i2pFetch = enabled)
        save { it[I2P_FETCH] = enabled }
    }

    fun toggleI2pNetwork(id: String) {
        val current = preferences.value.i2pNetworks
        val next = (if (id in current) current - id else current + id).sorted()
        preferences.value = preferences.value.copyWith(i2pNetworks = next)
        save { it[I2P_NETWORKS] = next.toSet() }
    }

    fun setDnsEntry(text: String) {
        dnsEntry.value = text
        dnsError.value = false
    }

    /** Saves the custom DNS entry if UrlValidator accepts it, as the custom DNS type; an entry it refuses is flagged and not saved. */
    fun saveDns(): Boolean {
        val entry = dnsEntry.value.trim()
        if (!UrlValidator.isValidUrl(entry)) {
            dnsError.value = true
            return false
        }
        preferences.value = preferences.value.copyWith(customDns = entry)
        save(true) { it[CUSTOM_DNS] = entry }
        update(Prune(DnsType.CUSTOM, 21.toByte()))
        return true
    }

    /** Update now: refreshes the config bundle from its channels. */
    fun updateNow() {
        if (updating.value) return
        updating.value = true
        scope.launch {
            val event = try {
                when (val status = withContext(Dispatchers.IO) { presenter.refreshChannel(Mode.MANUAL, null) }) {
                    is ResultStatus -> SettingsConfigUpdated(status.result)
                    is ErrorStatus -> SettingsRefreshFailed(IllegalStateException(status.message))
                    else -> IdleEvent
                }
            } catch (e: Exception) {
                SettingsRefreshFailed(e)
            }
            updating.value = false
            events.emit(event)
        }
    }

    /** Adds the bridge a link names, unless the link names none or ReleaseValidators refuses the bridge. */
    fun addBridge(link: String): Boolean {
        val bridge = ArtifactRef.fromLink(link)
        if (bridge == null || ReleaseValidators.validateRef(bridge) != null) {
            bridgeEvents.tryEmit(InvalidBridgeLink)
            return false
        }
        saveBridges(bridges.value - bridge + bridge)
        bridgeEvents.tryEmit(BridgeImported)
        return true
    }

    fun removeBridge(bridge: ArtifactRef) {
        saveBridges(bridges.value - bridge)
        bridgeEvents.tryEmit(BridgeRemoved(bridge))
    }

    /** Tells whether the bridge accepts a connection within [PROBE_TIMEOUT_MS]. */
    fun probeBridge(bridge: ArtifactRef) {
        scope.launch {
            val answered = withContext(Dispatchers.IO) {
                runCatching { java.net.Socket().use { it.connect(java.net.InetSocketAddress(bridge.host, bridge.port), PROBE_TIMEOUT_MS) } }.isSuccess
            }
            bridgeEvents.emit(BridgeProbed(bridge, ProbeResult(answered)))
        }
    }

    private fun saveBridges(list: List<ArtifactRef>) {
        bridges.value = list
        save(true) { it[BRIDGES] = Json.encodeToString(list) }
    }

    /** Saves a change; one to the settings the session uses ([apply]) then has the service apply them to a running session. */
    private fun save(apply: Boolean = false, change: (androidx.datastore.preferences.core.MutablePreferences) -> Unit) {
        scope.launch(Dispatchers.IO) {
            settings.dataStore.edit { change(it) }
            if (apply) gateway.onStop()
        }
    }

    private fun SettingsPreferences.copyWith(
        autoUpdate: Boolean = this.autoUpdate, i2pFetch: Boolean = this.i2pFetch, i2pNetworks: List<String> = this.i2pNetworks, customDns: String = this.customDns,
    ) = SettingsPreferences(autoUpdate, i2pFetch, i2pNetworks, customDns)

    /** A change to the tunnel's settings, as [update] takes it. */
    private class Prune0(private val change: (ConfigBundle) -> ConfigBundle) : (Any?) -> Any? {
        override fun invoke(value: Any?): Any? = change(value as ConfigBundle)
    }

    companion object {
        @JvmField val EXCLUDED_APPS = stringSetPreferencesKey("excluded_apps")
        @JvmField val DNS_TYPE = stringPreferencesKey("dns_type")
        @JvmField val CUSTOM_DNS = stringPreferencesKey("custom_dns")
        @JvmField val AUTO_UPDATE = booleanPreferencesKey("auto_update")
        @JvmField val I2P_FETCH = booleanPreferencesKey("i2p_fetch")
        @JvmField val I2P_NETWORKS = stringSetPreferencesKey("i2p_networks")
        @JvmField val BRIDGES = stringPreferencesKey("bridges")
        /** Whether the connection is shared (the home's Share button). */
        @JvmField val SHARE_ENABLED = booleanPreferencesKey("share_enabled")
        const val PROBE_TIMEOUT_MS = 5000

        /** The bridges the user added, as stored. */
        @JvmStatic
        fun bridges(prefs: Preferences): List<ArtifactRef> = prefs[BRIDGES]?.let { Json.decodeFromString<List<ArtifactRef>>(it) }.orEmpty()
    }
}
