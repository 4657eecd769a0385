package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches [PressTask] when a press starts and [ReleaseTask] once it ends, passing whether it was released. */
class ProbeRunner(
    private val scope: CoroutineScope,
    private val target: GeoTarget,
    private val action: GeoAction
) {
    suspend fun run(gesture: GestureScope, timestamp: Timestamp) {
        // The press task is launched without waiting, so it runs while the release is awaited.
        scope.launch(block = PressTask(target, timestamp.value, action, null, 2))
        val released = gesture.awaitRelease()
        // This starts only after the gesture ends.
        scope.launch(block = ReleaseTask(target, released, action, null))
    }
}
