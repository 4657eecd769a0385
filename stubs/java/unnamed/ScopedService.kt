// Stand-in for Compose's bring-into-view node: its pending requests and animation flags.
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

class ScopedService(val delayPolicy: DelayPolicy) {
    val holder = Requests()
    var running = false
    var active = false

    class Requests {
        val pending = mutableListOf<CompletableDeferred<Unit>>()

        fun complete() {
            pending.forEach { it.complete(Unit) }
            pending.clear()
        }

        fun release(cause: CancellationException?) {
            pending.forEach { it.cancel(cause) }
            pending.clear()
        }
    }
}

/** Stand-in for the scroll animation: with no animation the requested area is in view at once. */
suspend fun runRequest(request: ServiceRequest, owner: ScopedService, spec: ScrollSpec, timeoutMs: Long, parentJob: Job) {
}
