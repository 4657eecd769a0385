/*
 * Wraps a downstream FlowCollector so that each value passes through a suspend predicate before it
 * is forwarded. The order of the constructor's parameters selects the mode.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Mode 0 aborts the flow when the predicate fails; mode 1 only runs it before emitting
class FilteringCollector private constructor(
    val mode: Byte,
    val downstream: FlowCollector<Any?>,
    val predicate: suspend (Any?) -> Any?
) : FlowCollector<Any?> {
    constructor(downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Any?) : this(1, downstream, predicate)
    constructor(predicate: suspend (Any?) -> Any?, downstream: FlowCollector<Any?>) : this(0, downstream, predicate)

    override suspend fun emit(value: Any?) {
        if (mode.toInt() == 0) {
            // In mode 0 the predicate must return a Boolean; false throws AbortFlowException
            // carrying this collector, and the value is not emitted.
            if (!(predicate(value) as Boolean)) throw AbortFlowException(this)
            downstream.emit(value)
        } else {
            // The predicate's result is discarded here, so only its side effects count.
            predicate(value)
            downstream.emit(value)
        }
    }
}
