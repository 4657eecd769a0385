package unnamed

import app.jalvevex.core.NativeCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NativeInitTask(
    private val owner: ConnectionManager,
    private val initLib: RequestKey,
    private val session: TunnelSession,
    private val name: String,
) {

    suspend fun start(): String? {
        withContext(owner.ioDispatcher) { NativeCore.stop() }
        // primed stays false unless the probe returns 0, so a failed start leaves the session unprimed.
        session.primed = false
        owner.cancelWatchdog()
        return withContext(Dispatchers.Main) { probe() }
    }

    private suspend fun probe(): String? {
        owner.applySplitRouting(initLib, null)
        val rc = withContext(owner.ioDispatcher) {
            NativeCore.start(name)
        } as Number
        // A result code of 0 means the native core started successfully
        if (rc.toInt() == 0) {
            session.primed = true
            owner.restartMonitor()
            return null
        }
        // Null means success; otherwise the code name and last native error are logged and
        // returned.
        val msg = NativeCore.INSTANCE.codeName(rc.toInt()) + ": " + NativeCore.lastError()
        owner.logger.error(msg)
        return msg
    }
}
