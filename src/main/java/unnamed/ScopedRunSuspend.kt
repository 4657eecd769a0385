/*
 * Runs a request inside the service's delayPolicy mutation at default priority, with the service
 * marked running for the whole run. Afterwards running and active are reset. On success the holder
 * is completed and then released with null; on cancellation it is released with the cause and the
 * exception is rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

class ScopedRunSuspend(
    val service: ScopedService,
    val request: ServiceRequest,
    val callback: ScrollSpec,
    val timeoutMs: Long
) {
    suspend fun run(receivedValue: CoroutineScope) {
        val owner = service
        val holder = owner.holder
        var cause: CancellationException? = null
        val parentJob = receivedValue.coroutineContext.job
        try {
            owner.running = true
            owner.delayPolicy.mutate(MutatePriority.Default) {
                runRequest(request, owner, callback, timeoutMs, parentJob)
            }
            holder.complete()
        } catch (cancel: CancellationException) {
            cause = cancel
            owner.running = false
            holder.release(cause)
            owner.active = false
            throw cancel
        } catch (error: Throwable) {
            owner.running = false
            // Here cause is still null, so the holder is released without a cause.
            holder.release(cause)
            owner.active = false
            throw error
        }
        owner.running = false
        holder.release(null)
        owner.active = false
    }
}
