// Stand-in for Compose's ScrollingLogic: a fling with no animation leaves all of its velocity;
// scrolls run one at a time.
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class DelayPolicy {
    val connector = ScrollConnector()
    private val mutex = Mutex()

    fun delay(velocity: Long) = Millis(velocity)

    suspend fun mutate(priority: MutatePriority, block: suspend () -> Unit) = mutex.withLock { block() }
}
