// Stand-in for Compose's release lambda: ends the press under way, emitting a release or a cancel.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ReleaseTask(
    private val target: GeoTarget,
    private val released: Boolean,
    private val action: GeoAction,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val press = action.press ?: return
        action.press = null
        target.emit(if (released) "Release($press)" else "Cancel($press)")
    }
}
