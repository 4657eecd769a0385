/*
 * Three ways of starting a store from a flow source: running it in its own scope, calling collect
 * inside forEachEvent, or tracking steps there and passing them to the store's start, step, cancel
 * and finish.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

private suspend fun startFlowSource(flowSource: FlowSource, store: Store) {
	coroutineScope { flowSource.execute(store) }
}

private suspend fun startCollection(flowSource: FlowSource, store: Store) {
	flowSource.forEachEvent { store.collect() }
}

private suspend fun startRoutingPipeline(flowSource: FlowSource, store: Store) {
	val onStart: (Any?) -> Unit = { store.start(it) }
	val onStep: (Any?) -> Unit = { store.step(it) }
	val onCancel: () -> Unit = { store.cancel() }
	val onEnd: () -> Unit = { store.finish() }
	flowSource.forEachEvent {
		trackSteps(
			shouldStart = { true },
			onStart = { onStart(it) },
			onEnd = onEnd,
			onCancel = onCancel,
			onStep = { onStep(it) }
		)
	}
}
