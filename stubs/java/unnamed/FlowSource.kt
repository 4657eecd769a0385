// Stand-in for Compose's PointerInputScope: gestures one after another, and drag tracking.
package unnamed

interface FlowSource {
    suspend fun execute(store: Store)

    suspend fun forEachEvent(block: suspend FlowSource.() -> Unit)

    suspend fun trackSteps(
        shouldStart: () -> Boolean,
        onStart: (Any?) -> Unit,
        onEnd: () -> Unit,
        onCancel: () -> Unit,
        onStep: (Any?) -> Unit
    )
}
