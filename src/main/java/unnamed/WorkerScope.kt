package unnamed

import kotlinx.coroutines.coroutineScope

/** Runs a block in a child coroutine scope that ends when all its work ends. */
object WorkerScope {
    @JvmStatic
    suspend fun runBlock(probe: CandidateProbe): Any? = coroutineScope { probe.run(this) }
}
