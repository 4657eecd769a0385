/*
 * Switches the active connection to a new route, either on a newly established TUN or on the
 * current one. The old session's monitor and probe jobs are cancelled first. Its core handle, TUN
 * parameters, split rules and DNS servers are carried into a new session. The old core is then
 * stopped and the native core is restarted with freshly built config JSON. tun2socks is restarted
 * only when the new session does not already have it running. If the core or the tunnel fails to
 * start, the failure goes through FailureAction, and if no TUN is established the old session is
 * registered again unchanged.
 */
package unnamed

import app.jalvevex.core.NativeCore
import app.jalvevex.vpn.TProxyService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TunnelRebuild(
    private val service: ConnectionManager,
    private val request: RouteSpec,
    private val tunConfig: Boolean,
    private val oldSession: TunnelSession,
    private val endpoint: ProfileKey,
    private val bridge: RequestKey,
    private val tunConfigValue: ArtifactRef?,
    private val coreOptions: CoreOptions,
    private val skipTun: Boolean,
    private val reason: String?,
    private val routing: RoutingOptions,
    private val port: Int?,
    private val extras: Map<String, List<String>>,
    private val warp: RegistrationResult?,
) {
    suspend fun run() {
        service.publishState(ConnectionState.CONNECTING, request.id, if (tunConfig) "building_tun" else "starting_core")
        oldSession.monitorJob?.cancel(null)
        oldSession.probeJob?.cancel(null)

        val tun = if (tunConfig) {
            service.tunBuilder.establish(endpoint, oldSession.tunParams)
        } else {
            oldSession.tun
        }

        // Nothing has been stopped at this point, so registering and publishing the old session
        // keeps the previous connection in service.
        if (tun == null) {
            service.logLine("rebuild refused: the system did not establish the new TUN; keeping the current session")
            service.register(oldSession)
            service.publishConnected(oldSession)
            return
        }

        val p = TunnelSession(
            request,
            tunConfigValue,
            coreOptions,
            oldSession.core,
            tun,
            endpoint,
            skipTun,
            oldSession.tunParams,
            oldSession.splitRules,
            oldSession.dnsServers,
            reason,
            routing,
            port
        )

        p.warp = warp
        // The previous subscription is only released when the new route uses a different one.
        val oldSubscription = oldSession.route.i2p
        // For example, moving from subscription id 3 to id 5 releases 3 and marks 5 in use, while
        // keeping id 3 leaves it marked in use.
        if (oldSubscription != null && oldSubscription.id != request.i2p?.id) {
            service.routerManager?.setInUse(oldSubscription.id, false)
        }
        val newSubscription = request.i2p
        if (newSubscription != null) {
            service.routerManager?.setInUse(newSubscription.id, true)
        }

        val s = service.buildConfigJson(p, extras)
        // The key is null when the tunnel is skipped, and a null key differs from any non-null old
        // key in the check below.
        val s4 = if (skipTun) null else ConnectionManager.tunKey(p)

        // tun2socks on the old session is stopped when a new TUN was built or when its YAML key
        // would change.
        if (oldSession.tunRunning && (tunConfig || s4 != oldSession.tunKey)) {
            service.stopTun(oldSession)
        }
        withContext(service.coreDispatcher) { service.stopCore() }
        oldSession.rebuilding = false
        service.resetStats()
        // The new session takes over the old tun2socks flag and key, and the old session is marked
        // not running, so tun2socks is started below only when it is not running for the new
        // session.
        p.tunRunning = oldSession.tunRunning
        p.tunKey = oldSession.tunKey
        oldSession.tunRunning = false

        service.activeConnection = p
        val error = withContext(Dispatchers.IO) {
            val rc = NativeCore.start(s)
            // A zero return means the core started; otherwise the message joins the code's name
            // with the core's last error.
            if (rc == 0) null else NativeCore.INSTANCE.codeName(rc) + ": " + NativeCore.lastError()
        }
        if (error != null) {
            service.failStart(p, FailureAction(service, request, error, 0))
            if (tunConfig) {
                // On a failed start after a new TUN was built, the old session's TUN is closed
                // too.
                oldSession.tun.close()
            }
            return
        }

        if (!skipTun && !p.tunRunning) {
            val started = withContext(Dispatchers.IO) { startTun(p) }
            if (!started) {
                // Prefer the native library's load error over the generic start failure.
                val loadFailure = if (TProxyService.ensureLoaded()) {
                    null
                } else {
                    "libhev-socks5-tunnel.so: " + (TProxyService.loadError ?: "not loadable")
                }
                service.failStart(p, FailureAction(service, request, loadFailure ?: "TProxyStartService returned false", 1))
                if (tunConfig) {
                    oldSession.tun.close()
                }
                return
            }
        }

        if (tunConfig) {
            // The old TUN stays open for 100 ms after the new core and tunnel are up, and is then
            // closed.
            delay(100L)
            oldSession.tun.close()
        }

        // Keeping the old start time makes the connected duration span the rebuild.
        p.connectedSince = oldSession.connectedSince
        service.register(p)

        // The log says "rebuilt" only when both the route name and the bridge are unchanged; any
        // other case logs "switched to".
        val label = if (request.name == oldSession.route.name && tunConfigValue == oldSession.bridge) "rebuilt" else "switched to"
        service.logLine("$label ${request.name}" + (tunConfigValue?.let { " via bridge ${it.displayName()}" } ?: "") + if (tunConfig) " with a new TUN" else "")
        service.publishConnected(p)
    }

    /** Starts tun2socks on the session's TUN with its YAML; false when the library is missing. */
    private fun startTun(p: TunnelSession): Boolean {
        if (!TProxyService.ensureLoaded()) return false
        val key = ConnectionManager.tunKey(p)
        // The YAML goes to a fixed cache file that is overwritten on each start, and its path and
        // the TUN descriptor are passed to tun2socks.
        val file = File(service.vpnService.cacheDir, "tun2socks.yml")
        file.writeText(key)
        if (!TProxyService.TProxyStartService(file.path, p.tun.fd)) return false
        p.tunRunning = true
        p.tunKey = key
        return true
    }
}

/** Reports a rebuilt session that did not start: the core (kind 0) or the tunnel (kind 1). */
class FailureAction(
    private val service: ConnectionManager,
    private val request: RouteSpec,
    private val message: String,
    private val kind: Int,
) {
    /**
     * Kind 0 maps to CORE_START_FAILED and every other kind to TUNNEL_START_FAILED.
     */
    fun run() = service.reportConnectFailure(
        if (kind == 0) ErrorCode.CORE_START_FAILED else ErrorCode.TUNNEL_START_FAILED, request.id, message, true,
    )
}
