/*
 * Describes the state the home screen draws from, along with the small value types it nests and
 * the callbacks its buttons fire. Every HomeState field has a default, so HomeState() is the idle,
 * empty screen. The now default reads the clock each time an instance is built without it, while
 * copy() keeps the existing now unless one is given.
 */
package unnamed

import kotlinx.serialization.Serializable

/** Everything the home screen shows. */
data class HomeState(
    @JvmField val vpn: VpnState = VpnState.IDLE,
    @JvmField val core: CoreState = CoreState(),
    @JvmField val bundle: Bundle? = null,
    @JvmField val now: Long = System.currentTimeMillis(),
    @JvmField val remoteNotice: Notice? = null,
    @JvmField val dismissedNotice: String? = null,
    @JvmField val showBanner: Boolean = false,
    @JvmField val configSource: ConfigStatus = ConfigStatus(null),
    @JvmField val connectAfterSetup: Boolean = false,
    @JvmField val serverStatuses: Map<String, Any> = emptyMap(),
    @JvmField val selection: ServerSelection = ServerSelection(null),
    @JvmField val session: SessionInfo = SessionInfo(0L),
    @JvmField val traffic: TrafficSnapshot = TrafficSnapshot.EMPTY,
    @JvmField val server: RouteSpec? = null,
    @JvmField val ping: Long? = null,
    @JvmField val bridge: ArtifactRef? = null,
    @JvmField val update: UpdateState = UpdateState(),
)

/** The server the user picked; null means automatic. */
class ServerSelection(private val id: String?) {
    /**
     * Gives the picked server's id, the only read access to it because the field is private.
     */
    fun serverId(): String? = id
}

/**
 * The session's elapsed milliseconds, taken as given; HomeState's default starts it at 0.
 */
data class SessionInfo(@JvmField val elapsedMs: Long)

/** When the config bundle was last refreshed and checked, and whether a refresh runs now. */
data class ConfigStatus @JvmOverloads constructor(@JvmField val updatedAt: Long?, @JvmField val lastCheckedAt: Long? = null, @JvmField val isUpdating: Boolean = false) {
    /**
     * Mirrors updatedAt under a second name. Because it is declared in the body, it stays out of
     * equals, hashCode and copy, which the data class builds only from constructor parameters.
     */
    @JvmField
    val lastUpdatedAt: Long? = updatedAt
}

/** A notice pushed to the app (files/push/notice.json), by language. */
@Serializable
data class Notice(@JvmField val texts: Map<String, String>, @JvmField val fetchedAt: Long)

/** What the home screen's buttons do. */
class HomeActions(
    @JvmField val onConnect: () -> Unit,
    @JvmField val onDisconnect: () -> Unit,
    @JvmField val onServerSelected: (Any?) -> Unit,
    @JvmField val onAutoSelect: () -> Unit,
    @JvmField val onSetupCore: () -> Unit,
    @JvmField val onImportCore: () -> Unit,
    @JvmField val onCoreUpdate: () -> Unit,
    @JvmField val onGeoDownload: () -> Unit,
    @JvmField val onAppUpdate: () -> Unit,
    @JvmField val onDismissNotice: (Any?) -> Unit,
    @JvmField val onRefreshConfig: () -> Unit,
    @JvmField val onApps: () -> Unit,
    @JvmField val onSettings: () -> Unit,
    @JvmField val onShare: () -> Unit,
    @JvmField val onDiagnostics: () -> Unit,
)
