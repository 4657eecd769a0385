package unnamed

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.RemoteException
import android.util.Log
import app.jalvevex.JalvevexApp
import app.jalvevex.ipc.IJalvevexVpn
import app.jalvevex.ipc.TunnelProxy
import app.jalvevex.ipc.VpnStatusKt
import app.jalvevex.vpn.JalvevexVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * [ServiceGateway] over the bound `JalvevexVpnService` IPC.
 *
 * The repo binds the service when it is created and again on [rebind], and calls into the daemon
 * through the bound [IJalvevexVpn]. When no binder is available, calls either fall back to starting
 * the service with an intent or become no-ops.
 */
class VpnRepositoryImpl(
    app: JalvevexApp,
    @JvmField val appScope: CoroutineScope,
) : ServiceGateway {
    // Backing stores for the four state-shaped values the repo exposes.
    @JvmField val vpnState = MutableStateFlow(VpnState.IDLE)
    @JvmField val settingsState = MutableStateFlow(ShareStats.EMPTY)
    @JvmField val measurementsState = MutableStateFlow<Map<String, Long>>(emptyMap())
    @JvmField val trafficState = MutableStateFlow(TrafficSnapshot.EMPTY)

    // VPN-permission prompts. The latest one is replayed to a collector that attaches late.
    private val connectRequests = MutableSharedFlow<Intent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // The daemon's binder, or null while none is connected.
    @JvmField val binder = MutableStateFlow<IJalvevexVpn?>(null)

    override fun getStatus() = FlowWrapper(vpnState, null)
    override fun getState() = FlowWrapper(settingsState, null)
    override fun defaultScope(): StateFlow<TrafficSnapshot> = trafficState.asStateFlow()
    override fun getScope() = FlowWrapper(measurementsState, null)
    val events: SharedFlow<Intent> = connectRequests.asSharedFlow()

    private val appContext: Context = app.applicationContext

    // Timestamp source for the states the repo writes itself.
    @JvmField val clock: () -> Long = { System.currentTimeMillis() }

    // Connection to the service. [bindLock] guards [bound], which [bind] and [rebind] both touch.
    private val serviceConnection = VpnServiceConnection(this)
    @JvmField val bindLock = Any()
    @Volatile
    private var bound = false

    // Listener registered with the daemon in [syncStatus].
    private val callback = VpnCallback(this)

    @JvmField var lastAttempt: Long = 0L

    // Set under [bindLock] once [connect] has written its optimistic CONNECTING state.
    @JvmField var connecting: Boolean = false

    @JvmField var job: Job? = null

    // The server a connect asked for while the VPN consent was missing; the consent's answer connects to it.
    @JvmField var consentFor: String? = null

    // A snapshot pulled in [syncStatus] is only written if this is unchanged when it lands.
    @JvmField var generation: Long = 0L
    @JvmField val stateLock = Any()

    // Why the daemon was rebound after it stayed away, until the watchdog gives up on it.
    @JvmField var pendingRebind: String? = null

    init {
        bind()
    }

    /**
     * A missing VPN permission emits the consent intent and returns before any state is written or
     * the service is started.
     */
    override fun connect(str: String?) = UnitResult.INSTANCE.also { start(str) }

    private fun start(server: String?) {
        val prepare = VpnService.prepare(appContext)
        if (prepare != null) {
            // VPN permission is missing: keep the server asked for and hand the consent intent to whoever collects [events].
            consentFor = server
            connectRequests.tryEmit(prepare)
            return
        }

        // Optimistic CONNECTING write, unless a session is already active.
        vpnState.update { it.takeIf { it.isActive } ?: VpnState(ConnectionState.CONNECTING, server, clock(), "preparing") }
        synchronized(bindLock) { connecting = true }
        try {
            // Android can refuse a foreground start, for example from the background, and it does
            // so by throwing an IllegalStateException subtype.
            appContext.startForegroundService(Delay.connectIntent(appContext, server, false))
        } catch (e: IllegalStateException) {
            // The service never received the connect; report the refusal instead of CONNECTING.
            Log.w("VpnRepositoryImpl", "startForegroundService refused", e)
            // This replaces the optimistic CONNECTING written above, so no stale CONNECTING
            // remains after a refused start.
            vpnState.value = VpnState(ConnectionState.FAILED, server, clock(), errorCode = 99, errorMessage = e.message)
            return
        }
        // The bind comes after the start so the binder attaches to the service just started. It is
        // a no-op while already bound.
        bind()
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun bindAll(list: List<*>) = measure(list as List<String>)

    suspend fun measure(servers: List<String>) {
        // An empty list returns without binding and without touching the measurements.
        if (servers.isEmpty()) return
        val service = awaitBinder()
        if (service != null) {
            try {
                service.measure(servers)
                return
            } catch (e: RemoteException) {
                binder.value = null
            }
        }
        // No daemon to measure through: mark every requested server as unmeasured.
        measurementsState.update { it + servers.associateWith { -1L } }
    }

    override suspend fun attach(): String? {
        val service = awaitBinder() ?: return null
        return try {
            // The binder call blocks, so it runs on IO and not on the caller's thread.
            withContext(Dispatchers.IO) { service.coreVersion() }
        } catch (e: RemoteException) {
            binder.value = null; null
        }
    }

    override suspend fun fallbackValue(share: Boolean) {
        // With a session already running, sharing is synced through the binder instead of starting
        // the service again.
        if (share && !vpnState.value.isActive) {
            // No session is running, so the service is started just for sharing.
            try {
                val serviceIntent = Intent(appContext, JalvevexVpnService::class.java).setAction("app.jalvevex.vpn.action.SHARE")
                appContext.startForegroundService(serviceIntent)
            } catch (e: IllegalStateException) {
                Log.w("VpnRepositoryImpl", "startForegroundService refused for sharing", e)
                return
            } catch (e: SecurityException) {
                Log.w("VpnRepositoryImpl", "startForegroundService refused for sharing", e)
                return
            }
            bind()
            return
        }
        awaitBinder()?.let { try { it.syncShare() } catch (e: RemoteException) { binder.value = null } }
    }

    override suspend fun onStop() {
        // Asks the daemon to apply the stored settings.
        awaitBinder()?.let { try { it.applySettings() } catch (e: RemoteException) { binder.value = null } }
    }

    override suspend fun detach() =
        if (vpnState.value.state != ConnectionState.CONNECTED) {
            null
        } else {
            awaitBinder()?.let { service ->
                try {
                    withContext<TunnelProxy?>(Dispatchers.IO) { service.localProxy }?.let { VpnStatusKt.toDomain(it) }
                } catch (e: RemoteException) {
                    binder.value = null; null
                }
            }
        }

    override suspend fun onStart() = refresh()

    suspend fun refresh() {
        // This waits at most 5000 ms for a binder to arrive.
        val service = binder.value ?: withTimeoutOrNull(5_000) { binder.filterNotNull().first() }
        if (service == null) {
            // Still no binder after waiting: drop the current binding and bind afresh.
            synchronized(bindLock) {
                // Checked again under the lock so a binder that arrived meanwhile is not torn
                // down. Monitors are reentrant, so rebind can take bindLock again here.
                if (binder.value == null) rebind("no binder when the UI came back")
            }
            return
        }
        try { syncStatus(service) } catch (e: RemoteException) {
            Log.w("VpnRepositoryImpl", "daemon unreachable on refresh", e)
        }
    }

    // Returns the current binder, or triggers a bind and waits up to five seconds for one.
    private suspend fun awaitBinder(): IJalvevexVpn? = binder.value ?: appScope.launch { bind() }.let { withTimeoutOrNull(5_000) { binder.filterNotNull().first() } }

    fun rebind(reason: String) {
        synchronized(bindLock) {
            Log.i("VpnRepositoryImpl", "rebinding to the daemon: $reason")
            // Cleared first, so the bind() below does not return early on a stale true.
            bound = false
            try {
                // unbindService throws IllegalArgumentException when this connection is not
                // registered.
                appContext.unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
                // Not bound: nothing to release.
            }
            bind()
        }
    }

    fun bind() {
        synchronized(bindLock) {
            // This guard stops a second bindService while one binding is held.
            if (bound) return
            // This records the bindService result. False, or a refusal, leaves a later bind() free
            // to try again.
            bound =
                try {
                    appContext.bindService(
                        Intent(appContext, JalvevexVpnService::class.java).setAction("app.jalvevex.vpn.action.BIND"),
                        serviceConnection,
                        Context.BIND_AUTO_CREATE,
                    )
                } catch (e: SecurityException) {
                    Log.w("VpnRepositoryImpl", "bindService refused", e); false
                }
        }
    }

    /** The daemon did not come back after dying: binds afresh and keeps the reason until the watchdog gives up. */
    fun reportLost(reason: String) {
        pendingRebind = reason
        rebind(reason)
    }

    private fun disconnectViaService() {
        Log.i("VpnRepositoryImpl", "no binder to disconnect through; sending ACTION_DISCONNECT to the service")
        try {
            appContext.startService(Delay.stopIntent(appContext))
        } catch (e: IllegalStateException) {
            Log.w("VpnRepositoryImpl", "startService refused", e)
        } catch (e: SecurityException) {
            Log.w("VpnRepositoryImpl", "startService refused", e)
        }
        // IDLE is written even when the intent was refused.
        vpnState.value = VpnState.IDLE
    }

    override suspend fun awaitReady() {
        // A failed binder call and a missing binder both end in the intent-based disconnect.
        awaitBinder()?.let { try { it.disconnect() } catch (e: RemoteException) { binder.value = null ; disconnectViaService() } }?: disconnectViaService()
    }

    suspend fun connectTunnel(server: String? = null) {
        awaitBinder()?.let { try { it.connect(server) } catch (e: RemoteException) { binder.value = null } }
    }

    @Throws(RemoteException::class)
    fun syncStatus(vpnAidl: IJalvevexVpn) {
        // The generation is captured before the pull. If it moves while the pull is in flight, the
        // pulled snapshot is dropped as stale.
        val g = synchronized(stateLock) { generation }
        // Registering before reading the status means no push falls between the read and the
        // subscription.
        vpnAidl.register(callback) // subscribe to the daemon's status pushes
        val snap = VpnStatusKt.toDomain(vpnAidl.status)
        synchronized(stateLock) { if (generation == g) vpnState.value = snap }
    }
}
