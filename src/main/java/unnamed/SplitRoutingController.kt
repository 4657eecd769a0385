/*
 * Manages split routing across cellular and Wi-Fi. When it is enabled, it requests an
 * internet-capable network on each of those two transports, handing each callback entry this
 * controller, and runs a refresh every 60 seconds. Each refresh copies networkStates under lock,
 * passes it with the active network handle to RoutePlanner, publishes the result through the state
 * flows and writes it to routeFile. The lock monitor guards enabled, the jobs, callbacks and
 * networkStates, while mutex lets only one refresh run at a time across its suspensions. Disabling
 * cancels the jobs, unregisters the callbacks, clears the flows and deletes routeFile.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.jalvevex.vpn.JalvevexVpnService
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class SplitRoutingController(
    service: JalvevexVpnService,
    private val scope: CoroutineScope,
    private val routeFile: File,
    private val logger: (Any?) -> Any?,
) {
    /**
     * getSystemService may return null, so every use goes through a null check: no requests are
     * registered and the active handle counts as null.
     */
    private val connectivityManager: ConnectivityManager? =
        service.getSystemService(ConnectivityManager::class.java)

    /**
     * Used only around short blocks with no suspension, because a synchronized block cannot span a
     * suspend call.
     */
    internal val lock = Any()
    /**
     * Keyed by Long network handle; refreshRoutes copies it under lock so the planner works on a
     * stable snapshot.
     */
    internal val networkStates =
        HashMap<Long, NetworkEntry>()

    private val callbacks =
        mutableListOf<ConnectivityManager.NetworkCallback>()

    /**
     * Ensures two refreshes never interleave their publishing and file writes.
     */
    private val mutex = Mutex()

    private var enabled = false

    private var refreshJob: Job? = null
    private var monitorJob: Job? = null

    /**
     * Holds null while disabled or when the planner returns no route.
     */
    private val routeFlow =
        MutableStateFlow<Network?>(null)

    private val bypassFlow =
        MutableStateFlow<List<String>?>(null)

    val routes =
        routeFlow.asStateFlow()

    /**
     * Turns split routing on or off, registering or releasing the network requests it relies on.
     */
    fun setEnabled(value: Boolean) {
        // Returning early when the state is unchanged means a second setEnabled(true) does not
        // register a second pair of callbacks.
        synchronized(lock) {
            if (value == enabled) {
                return
            }
            enabled = value

            if (value) {
                requestNetwork(
                    NetworkType.CELLULAR,
                    NetworkCapabilities.TRANSPORT_CELLULAR,
                )
                requestNetwork(
                    NetworkType.WIFI,
                    NetworkCapabilities.TRANSPORT_WIFI,
                )
                monitorJob =
                    scope.launch {
                        // The loop ends only when monitorJob is cancelled. It refreshes even when
                        // no network callback fires, so the planner gets a fresh now.
                        while (true) {
                            delay(60_000)
                            scheduleRefresh()
                        }
                    }
            } else {
                // Jobs are cancelled before the state is cleared; refreshRoutes also checks
                // enabled again, so a refresh already running does not publish after this.
                refreshJob?.cancel()
                monitorJob?.cancel()

                refreshJob = null
                monitorJob = null

                callbacks.forEach {
                    // unregisterNetworkCallback throws IllegalArgumentException for a callback
                    // that is not registered; catching it lets the remaining callbacks still be
                    // released.
                    try {
                        connectivityManager?.unregisterNetworkCallback(
                            it
                        )
                    } catch (
                        _: IllegalArgumentException,
                    ) {
                    }
                }

                callbacks.clear()
                networkStates.clear()
            }
        }

        // Runs after the monitor is released, so the file deletion does not block other threads
        // that need lock.
        if (value) {
            scheduleRefresh()
        } else {
            routeFlow.value = null
            bypassFlow.value = null

            // runCatching keeps a throwing delete from escaping setEnabled.
            runCatching {
                routeFile.delete()
            }
        }
    }

    /**
     * Cancels any pending refresh and launches a new one while split routing is enabled.
     */
    fun scheduleRefresh() {
        synchronized(lock) {
            if (!enabled) {
                return
            }
            // Cancel-then-launch merges bursts: three calls in quick succession leave only the
            // last job running.
            refreshJob?.cancel()
            refreshJob =
                scope.launch {
                    refreshRoutes()
                }
        }
    }

    /**
     * Requests an internet-capable network on the given transport and keeps its callback so it can be unregistered later.
     */
    private fun requestNetwork(
        type: NetworkType,
        transport: Int,
    ) {
        val cm = connectivityManager ?: return

        val request = NetworkRequest.Builder()
            .addCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
            .addTransportType(transport)
            .build()

        // The entry is added to callbacks only after requestNetwork succeeds, so disabling
        // unregisters only requests that were accepted.
        val callback = NetworkCallbackEntry(this, type)

        try {
            cm.requestNetwork(request, callback)
            callbacks += callback
        } catch (error: SecurityException) {
            logger.log(
                "split routing: " +
                    "${type.name.lowercase(Locale.ROOT)} " +
                    "request refused: ${error.message}"
            )
        } catch (error: RuntimeException) {
            logger.log(
                "split routing: " +
                    "${type.name.lowercase(Locale.ROOT)} " +
                    "request failed: ${error.message}"
            )
        }
    }

    /**
     * Recomputes the split route from the tracked networks and publishes the result.
     */
    private suspend fun refreshRoutes() {
        mutex.withLock {
            val snapshot: Map<Long, NetworkEntry>

            synchronized(lock) {
                if (!enabled) {
                    return
                }
                snapshot = networkStates.toMap()
            }

            val candidates = snapshot.map { (handle, entry) ->
                RouteCandidate(
                    handle = handle,
                    type = entry.type,
                )
            }

            // Without network-state permission, activeNetwork can throw SecurityException; that
            // case counts as having no active network.
            val activeHandle = try {
                connectivityManager
                    ?.activeNetwork
                    ?.networkHandle
            } catch (_: SecurityException) {
                null
            }

            val result = RoutePlanner.selectCandidates(
                candidates = candidates,
                activeHandle = activeHandle,
                now = System.currentTimeMillis(),
                policy = { handle -> snapshot[handle] },
            )

            // setEnabled(false) may have run while the planner was working. Returning here keeps
            // the cleared flows from being republished and keeps the deleted file from being
            // rewritten.
            synchronized(lock) {
                if (!enabled) {
                    return
                }
            }

            // Only a change is logged, so periodic refreshes that reach the same route stay quiet.
            val changed =
                result.route != routeFlow.value

            if (changed) {
                val names = result.routes.joinToString { it.name.lowercase(Locale.ROOT) }

                if (result.route != null) {
                    logger.log(
                        "split routing on " +
                            "($names)"
                    )
                } else {
                    logger.log(
                        "split routing off " +
                            "($names)"
                    )
                }
            }

            routeFlow.value = result.route
            bypassFlow.value = result.bypass

            // The file write runs on the IO dispatcher while mutex is still held, so writes happen
            // in refresh order.
            withContext(Dispatchers.IO) {
                result.writeTo(routeFile)
            }
        }
    }
}
