// Stand-in for Compose's press lambda: records the press at the position and emits it.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PressTask(
    private val target: GeoTarget,
    private val position: Long,
    private val action: GeoAction,
    completion: Continuation<*>?,
    arity: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val press = Timestamp(position)
        action.press = press
        target.emit(press)
    }
}
