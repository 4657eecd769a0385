package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class RouterCleanupTask(
    private val owner: RouterManager,
) {
    /** Every 30 s, stops running I2P routers without a process that have been idle longer than
     *  [RouterManager.idleTimeoutMs]. Skips routers that are currently being restarted. */
    suspend fun cleanupIdleRouters(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(30_000L)
            owner.restartChangedRelays()
            // One timestamp per pass, so every router is measured against the same instant.
            val now = owner.clock()
            // The routers lock is taken before restarting. stopRouter runs only after the snapshot
            // is taken and the lock is released.
            val toStop = synchronized(owner.routers) {
                owner.routers.values
                    .filter { cfg ->
                        cfg.ready &&
                            cfg.errorReporter == null &&
                            now - cfg.lastActivity > owner.idleTimeoutMs &&
                            !synchronized(owner.restarting) { cfg.target.id in owner.restarting }
                    }
                    .map { it.target.id }
            }
            for (relay in toStop) {
                // Whole minutes, truncated: 90_000 ms prints as 1 min.
                owner.log("I2P $relay: idle for ${owner.idleTimeoutMs / 60_000L} min; stopping its router")
                owner.stopRouter(relay)
            }
        }
    }

    /** Runs work for the target's control client on the IO dispatcher; returns null when there is no client. */
    suspend fun stopRouterFor(target: I2pNetwork): Any? {
        // Returns null when the relay has no control client.
        val y = owner.controlClientFor(target.id) ?: return null
        return withContext(Dispatchers.IO) { y.prepareStream(target) }
    }
}
