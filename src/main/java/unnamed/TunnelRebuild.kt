package unnamed

import app.jalvevex.vpn.TProxyService
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TunnelRebuild(
    private val service: ConnectionManager,
    private val request: RouteSpec,
    private val tunConfig: Boolean,
    private val oldSession: StartGate,
    private val endpoint: ProfileKey,
    private val bridge: RequestKey,
    private val tunConfigValue: Endpoint?,
    private val coreOptions: CoreOptions,
    private val skipTun: Boolean,
    private val reason: String?,
    private val routing: RoutingOptions,
    private val port: Int?,
    private val extras: Map<*, *>
) {
    suspend fun run() {
        service.publishState(ConnectionState.CONNECTING, request.id, if (tunConfig) "building_tun" else "starting_core")
        oldSession.monitorJob?.cancel(null)
        oldSession.probeJob?.cancel(null)

        // A new TUN is established only when tunConfig is set. Otherwise the old session's
        // interface is reused as is.
        val tun = if (tunConfig) {
            service.tunBuilder.establish(endpoint, oldSession.tunParams)
        } else {
            oldSession.tun
        }

        // If the system refuses the new TUN, the old session is registered and reported connected
        // again. Its subscription and core stay untouched.
        if (tun == null) {
            service.logger2("rebuild refused: the system did not establish the new TUN; keeping the current session")
            service.register(oldSession)
            service.publishConnected(oldSession)
            return
        }

        val p = StartGate(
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

        // The previous subscription is only released when the new route uses a different one.
        val oldSubscription = oldSession.route.subscription
        if (oldSubscription != null && oldSubscription.id != request.subscription?.id) {
            service.routerManager?.setInUse(oldSubscription.id, false)
        }
        val newSubscription = request.subscription
        if (newSubscription != null) {
            service.routerManager?.setInUse(newSubscription.id, true)
        }

        val s = service.buildConfigJson(p, extras)
        val s4 = if (skipTun) null else ConnectionManager.tunKey(p)

        // The running tun2socks is stopped when a new TUN replaces the interface or the TUN key
        // changed. Otherwise it keeps running and passes to the new session below.
        if (oldSession.tunRunning && (tunConfig || s4 != oldSession.tunKey)) {
            service.stopTun(oldSession)
        }
        withContext(service.coreDispatcher, ConnectStep(bridge, null, 3))
        oldSession.rebuilding = false
        service.resetStats()
        // Running state and key move to the new session and are cleared on the old one, so only
        // one session owns the running tunnel.
        p.tunRunning = oldSession.tunRunning
        p.tunKey = oldSession.tunKey
        oldSession.tunRunning = false

        service.activeConnection = p
        val error = withContext(s43.W, StartCoreTask(service, bridge, p, s, null))
        if (error != null) {
            service.failStart(p, FailureAction(service, request, error, 0))
            if (tunConfig) {
                oldSession.tun.close()
            }
            return
        }

        // A tunnel carried over from the old session is already running and is not started again.
        if (!skipTun && !p.tunRunning) {
            val started = withContext(s43.W, StartTunTask(service, p, null))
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

        // The old interface is closed only after the new core and tunnel have started. The failure
        // paths above close it straight away.
        if (tunConfig) {
            delay(100L)
            oldSession.tun.close()
        }

        // The start time carries over, so connected time continues across a rebuild.
        p.connectedSince = oldSession.connectedSince
        service.register(p)

        // The label is "rebuilt" only when both name and bridge are unchanged.
        val label = if (request.name == oldSession.route.name && tunConfigValue == oldSession.bridge) "rebuilt" else "switched to"
        service.logger2("$label ${request.name}" + (tunConfigValue?.let { " via bridge ${it.label()}" } ?: "") + if (tunConfig) " with a new TUN" else "")
        service.publishConnected(p)
    }
}
