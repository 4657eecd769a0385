package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The WARP wiring's merged jobs; kind picks the body. 4, launched at start: for each installed
 * bundle with an enabled WARP entry, registers the device unless a registration is kept.
 */
class WarpJob(
    val state: StateFlow<Bundle?>,
    val manager: WarpRegistrar,
    completion: Continuation<*>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            4 -> state.collect { bundle ->
                val warp = bundle?.warp
                if (warp != null && warp.enabled && WarpFeature.ENABLED) manager.registerDevice(warp, true)
            }
            else -> throw IllegalArgumentException("WarpJob kind $kind")
        }
    }
}
