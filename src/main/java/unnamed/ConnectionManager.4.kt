package unnamed

import app.jalvevex.core.NativeCore
import app.jalvevex.vpn.JalvevexVpnService
import java.io.Serializable
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

class ConnectionManager(
    val scope: SharedProvider,
    val vpnService: JalvevexVpnService,
    val statusFlow: FlowWrapper,
    val settings: SettingsSource,
    val bundleStore: ConnectionEnhancer,
    val eventBus: FlowRegistry,
    val logger: Logger,
    val ioDispatcher: CoroutineContext,
    val clock: Clock,
    val keyPair: WarpRegistrar?,
    val relayManager: I2pRelayManager?,
    val events: EventStream,
    val connectionFlow: MutableStateFlow<VpnState>,
    val activeFlow: FlowWrapper,
    val connectedFlag: MutableStateFlow<Boolean>,
    val reconnectFlow: FlowWrapper,
    val resultFlow: SharedFlow<Any?>,
    val mutex: Mutex,
    val accountStore: LazyPrefs,
    val sessionJob: StateHolder,
) {
    var connectJob: StateHolder? = null

    @Volatile
    var busy = false

    @Volatile
    var running = false
    var core: RequestKey? = null
    var coreError: String? = null

    @Volatile
    var activeConnection: StartGate? = null

    @Volatile
    var connectJob2: StateHolder? = null
    var splitUnsupported = false
    var lastSplit: StateSink2? = null
    var connectionResult: ProbeResult? = null

    /** Most recent WARP registration problem. */
    @Volatile
    var warpError: String? = null

    /** Classifies why a share connection could not be set up. */
    suspend fun probeRoute(core: RequestKey, route: RouteSpec): Serializable? {
        // Any route without a WARP entry, or any recorded registration error, is reported as a
        // WARP registration problem before the share status is queried.
        if (route.warpEntry == null || warpError != null) return ProbeResult(ProbeKind.WARP_REGISTRATION, warpError ?: "STUN needs the WARP entry over HTTP/2")
        val lastError = NativeCore.lastError()
        val share = route.share
        val candidates: ShareSnapshot? = if (share == null) {
            null
        } else {
            val id = share.url.substringAfter("://", "").substringAfter('/', "")
                .substringBefore('?').substringBeforeLast('/')
            try {
                val status = withContext(ioDispatcher) { core.shareStatus() }
                // Unparseable status JSON becomes an empty report, so the lookup yields null and
                // classification falls back to keyword matching.
                val report = try {
                    ShareReport.fromJson(Json.parseToJsonElement(status).jsonObject)
                } catch (e: SerializationException) {
                    ShareReport.EMPTY
                } catch (e: IllegalArgumentException) {
                    ShareReport.EMPTY
                }
                report.entries[id]
            } catch (e: RuntimeException) {
                null
            }
        }
        val kind = candidates?.kind
        val serverSide = (candidates?.count ?: 0L) > 0L
        // Locale.ROOT keeps keyword matching independent of the device locale.
        val text = listOfNotNull(candidates?.message, lastError).joinToString(" ").lowercase(Locale.ROOT)
        val resolved = when (kind) {
            "stun" -> ProbeKind.STUN
            "punch" -> ProbeKind.PUNCH
            "no_listener" -> ProbeKind.NO_LISTENER
            "rendezvous" -> ProbeKind.RENDEZVOUS
            else -> when {
                // No kind reported: fall back to keyword matching.
                text.contains("no_listener") || text.contains("no listener") ||
                    text.contains("realm_not_found") || text.contains("not found") -> ProbeKind.NO_LISTENER
                text.contains("empty locals") || text.contains("stun") -> ProbeKind.STUN
                text.contains("punch") -> ProbeKind.PUNCH
                text.contains("rendezvous") || text.contains("register") ||
                    text.contains("lookup realm") || text.contains("realm.") -> ProbeKind.RENDEZVOUS
                // Checks run in order, so "not found" wins over "stun" in the same text. UNKNOWN
                // is used only when the server counted nothing and no pipe or MASQUE wording
                // appears.
                !serverSide && !text.contains("closed pipe") && !text.contains("connect-ip") &&
                    !text.contains("masque") -> ProbeKind.UNKNOWN
                else -> ProbeKind.RELAY_WARP
            }
        }
        // Prefers a non-blank share message, then a non-blank native error, else null.
        val detail = candidates?.message.takeUnless { it.isNullOrBlank() } ?: lastError.takeUnless { it.isNullOrBlank() }
        return ProbeResult(resolved, detail)
    }

    /** Starts or stops share mode to match the settings, then refreshes or releases the service. */
    suspend fun syncState(force: Boolean) {
        val config = bundleStore.load()
        val bundle = loadProfile()
        val shareOn = config.shareEnabled && bundle != null && bundle.share?.enabled == true &&
            loadCore() != null && ShareSupport.available

        running = shareOn
        // Captured before starting or stopping so the branches below can tell whether sharing just
        // ended.
        val wasSharing = connectedFlag.value
        if (shareOn && !wasSharing) startShareOnly(config, bundle!!)
        if (!shareOn && wasSharing) stopShareJob(true)

        // While sharing is active the service stays up, so nothing is released.
        if (connectedFlag.value) {
            busy = false
            return
        }

        val relay = relayManager
        val relayUp = relay != null && relay.active
        when {
            relayUp -> {
                // With the relay up, the service is kept and only its notification refreshed.
                if (force || busy || wasSharing) vpnService.refreshIdleNotification()
                busy = false
            }
            force || busy || wasSharing -> {
                busy = false
                releaseIfIdle()
            }
        }
    }

    /** Tears the active connection down, or reports the final state when there is none. */
    suspend fun disconnect(reason: DisconnectReason?, detail: String?) {
        val connection = activeConnection
        if (connection == null) {
            val current = connectionFlow.value
            // Publishes DISCONNECTED only on a change, so repeated calls emit no duplicate state.
            if (reason != null) publishState(ConnectionState.FAILED, current.serverId, null, reason.code, detail)
            else if (current.state != ConnectionState.DISCONNECTED)
                publishState(ConnectionState.DISCONNECTED)
            maybeShutdown()
            return
        }
        publishState(ConnectionState.DISCONNECTING, connection.route.id)
        // The final state is published from the stop callback.
        stopTunnel(connection) {
            if (reason != null) publishState(ConnectionState.FAILED, connection.route.id, null, reason.code, detail)
            else publishState(ConnectionState.DISCONNECTED)
        }
        // A reason named USER_STOP gives " (user_stop)".
        val suffix = reason?.let { " (${it.name.lowercase(Locale.ROOT)})" }.orEmpty()
        logger.log("disconnected$suffix")
    }

    /** Moves a connected tunnel to [serverId] (or a config reload when null). */
    suspend fun switchServer(connection: StartGate, serverId: String?, force: Boolean) {
        val bundle = loadProfile(); val id = serverId ?: connection.route.id
        val target = bundle?.findRoute(id)
        when {
            // A null serverId with the current route gone from the bundle means a reload removed
            // it. NonCancellable lets the teardown finish even if the caller is cancelled.
            target == null && serverId == null && bundle != null -> {
                logger.log("server ${connection.route.id} left the configuration; reconnecting")
                withContext(NonCancellable) { stopTunnel(connection) }
                connect(null, force); return
            }
            // An unknown explicit id leaves the tunnel as it is and republishes it as connected.
            target == null || bundle == null -> {
                logger.log("switch: unknown server $id"); publishConnected(connection); return
            }
        }
        val config = bundleStore.load()
        if (target == connection.route) {
            val profile = profileFor(config, bundle)
            // Direct routes carry no profile, so only a changed profile on a non-direct route
            // forces a reconnect.
            if ((if (target.isDirect()) null else profile) == connection.profile) {
                publishConnected(connection)
                return
            }
        }
        connect(connection, target, bundle, config)
    }

    suspend fun loadWarpAccount(device: DeviceRecord, force: Boolean): RegistrationResult? {
        val registrar = keyPair
        if (registrar == null) {
            warpError = "WARP is not available in this build"
            return null
        }
        val result = registrar.registerDevice(device, force)
        // Cleared on success. probeRoute reads this value.
        warpError =
            if (result == null) registrar.statusMessage ?: "WARP is not registered on this device yet"
            else null
        return result
    }

    /** Reconnects the active session when its connection settings changed. */
    suspend fun reapplySettings() {
        val connection = activeConnection ?: return
        if (!connection.established) return

        val config = bundleStore.load()
        if (config.connectSignature() == connection.config.connectSignature()) return

        val bundle = loadProfile() ?: return

        logger.log("applying changed connection settings")
        val route = bundle.findRoute(connection.route.id)

        // Keeps the current route if the reloaded bundle no longer has it.
        connect(connection, route ?: connection.route, bundle, config)
    }

    /** Pushes split routing to the core, skipping it when unchanged or unsupported. */
    suspend fun applySplitRouting(core: RequestKey, split: StateSink2?) {
        // splitUnsupported stays set for the life of this manager.
        if (split == lastSplit || splitUnsupported) return
        val code: Int? = try {
            withContext(ioDispatcher) { core.setSplitRouting(split) }
        } catch (e: RuntimeException) {
            logger.log("split routing failed: $e")
            // An exception counts as a refusal, not as an unsupported core, so it is retried
            // later.
            5
        }
        when {
            code == null -> {
                if (split != null) logger.log("split routing unavailable: this core predates it")
                // A null code means the core lacks split routing.
                splitUnsupported = true
                lastSplit = null
            }
            code != 0 -> {
                logger.log("split routing refused: ${NativeCore.codeName(code)}: ${NativeCore.lastError()}")
                // Reset so the same split is sent again next time.
                lastSplit = null
            }
            else -> {
                lastSplit = split
                logger.log(
                    if (split != null) "split routing on: domestic network ${split.domesticNetwork}, outside network ${split.outsideNetwork}"
                    else "split routing off",
                )
            }
        }
    }

}
