/*
 * Serves the VPN service's IPC interface, pushing status, traffic, latency and share updates from
 * four flows to registered remote callbacks. It passes incoming commands to an Ops implementation.
 * The secondary constructor takes all of these from a ConnectionManager through ControllerOps. The
 * callback list is shared state: broadcast and register lock on the binder, and release kills the
 * list.
 */
package app.jalvevex.ipc

import android.os.Binder
import android.os.Process
import android.os.RemoteCallbackList
import android.os.RemoteException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.ConnectionManager
import unnamed.ProxyEndpoint as LocalProxy
import unnamed.SettingsChangedEvent
import unnamed.ShareChangedEvent
import unnamed.ShareStats
import unnamed.TrafficSnapshot as Snapshot
import unnamed.VpnState

internal class JalvevexVpnBinder(
    private val status: StateFlow<VpnState>,
    stats: Flow<Snapshot>,
    latency: Flow<Pair<String, Long>>,
    private val ops: Ops,
    scope: CoroutineScope,
    shareStats: Flow<ShareStats> = emptyFlow(),
    private val requestConnect: (String?) -> Unit,
) : IJalvevexVpn.Stub() {

    /**
     * Holds the remote listeners; RemoteCallbackList drops each entry whose process dies.
     */
    private val callbacks = RemoteCallbackList<IJalvevexVpnCallback>()

    init {
        scope.launch {
            // The emitted value is ignored and status.value is read instead, which sends the
            // latest state when the broadcast runs.
            status.collect {
                broadcast { it.onStatus(VpnStatusKt.toIpc(status.value)) }
            }
        }
        scope.launch {
            stats.collect { s ->
                broadcast { it.onStats(s.uploadRate, s.downloadRate, s.uploaded, s.downloaded) }
            }
        }
        scope.launch {
            latency.collect { (id, delay) ->
                broadcast { it.onLatency(id, delay) }
            }
        }
        // With the default emptyFlow this collector ends at once and sends nothing.
        scope.launch {
            shareStats.collect { s ->
                broadcast {
                    it.onShareStats(
                        s.enabled,
                        s.slotsUsed,
                        s.txBytes,
                        s.rxBytes,
                        s.phase,
                    )
                }
            }
        }
    }

    constructor(
        controller: ConnectionManager,
        scope: CoroutineScope,
        requestConnect: (String?) -> Unit,
    ) : this(
        status = controller.statusFlow,
        stats = controller.trafficStats,
        latency = controller.latencyResults,
        ops = ControllerOps(controller),
        scope = scope,
        shareStats = controller.shareStats.filterNotNull(),
        requestConnect = requestConnect,
    )

    fun broadcast(action: (IJalvevexVpnCallback) -> Unit) {
        synchronized(this) {
            // beginBroadcast throws IllegalStateException when a broadcast is already open; the
            // event is then dropped, not queued.
            val count = try {
                callbacks.beginBroadcast()
            } catch (e: IllegalStateException) {
                // A broadcast is already running.
                return
            }
            try {
                for (i in 0 until count) {
                    try {
                        action(callbacks.getBroadcastItem(i))
                    } catch (e: RemoteException) {
                        // Skip callbacks that cannot be reached.
                    }
                }
            } finally {
                // finishBroadcast must pair with beginBroadcast even if action throws something
                // other than RemoteException, or the next beginBroadcast would throw.
                callbacks.finishBroadcast()
            }
        }
    }

    override fun getStatus(): VpnStatus = VpnStatusKt.toIpc(status.value)

    /**
     * runBlocking holds the binder thread until the suspending query returns.
     */
    override fun coreVersion(): String = runBlocking { ops.coreVersion() }

    override fun getLocalProxy(): TunnelProxy? {
        // Only callers in this app's own uid receive the proxy; any other caller gets null.
        if (Binder.getCallingUid() != Process.myUid()) return null
        return ops.localProxy()?.let { VpnStatusKt.toIpc(it) }
    }

    override fun connect(configId: String?) {
        requestConnect(configId)
    }

    override fun disconnect() {
        ops.disconnect()
    }

    override fun applySettings() {
        ops.applySettings()
    }

    override fun syncShare() {
        ops.syncShare()
    }

    override fun measure(configIds: MutableList<String>?) {
        // A null list from the client becomes an empty list.
        ops.measure(configIds.orEmpty())
    }

    override fun register(callback: IJalvevexVpnCallback?) {
        if (callback == null) return
        synchronized(this) {
            callbacks.register(callback)
            try {
                // The new listener gets the current status at once instead of waiting for the next
                // change.
                callback.onStatus(VpnStatusKt.toIpc(status.value))
            } catch (e: RemoteException) {
                // Drop a callback that cannot be reached.
                callbacks.unregister(callback)
            }
        }
    }

    override fun unregister(callback: IJalvevexVpnCallback?) {
        if (callback != null) callbacks.unregister(callback)
    }

    /**
     * kill unregisters every callback and makes later register calls fail.
     */
    fun release() {
        callbacks.kill()
    }

    interface Ops {
        suspend fun coreVersion(): String

        fun localProxy(): LocalProxy?

        fun disconnect()

        fun applySettings()

        /**
         * Implementations that do not override this do nothing.
         */
        fun syncShare() {}

        fun measure(configIds: List<String>)
    }

    class ControllerOps(private val controller: ConnectionManager) : Ops {
        /**
         * A null version from the controller becomes an empty string.
         */
        override suspend fun coreVersion(): String = controller.queryCoreVersion().orEmpty()

        /**
         * A proxy is returned only while the active connection is running.
         */
        override fun localProxy(): LocalProxy? =
            controller.activeConnection?.takeIf { it.running }?.localProxy

        override fun disconnect() {
            controller.requestDisconnect()
        }

        override fun applySettings() {
            // trySend does not suspend; if the channel cannot accept the event, the event is
            // dropped.
            controller.commands.trySend(SettingsChangedEvent)
        }

        override fun syncShare() {
            controller.commands.trySend(ShareChangedEvent)
        }

        override fun measure(configIds: List<String>) {
            // The call returns at once; the test runs in the controller's scope and its results
            // arrive through latencyResults.
            controller.scope.launch { controller.testLatencies(configIds) }
        }
    }

}
