// Stand-ins for the library pieces WaitForReadyJob's merged lambdas wait on and update through; no app job uses them.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** What a job waits to be ready, and the client it updates through once it is. */
class ReadinessSource {
    private val ready = CompletableDeferred(Unit)

    @JvmField
    val lazyClient: Lazy<UpdateClient> = lazy { UpdateClient() }

    fun readiness(): Deferred<Unit> = ready
}

class UpdateClient {
    suspend fun update(block: suspend (Any?) -> Any?): Any? = block(null)
}

class ClientUpdateBlock(val kind: Int, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(current: Any?): Any? = current
}
