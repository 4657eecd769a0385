package unnamed

import kotlinx.coroutines.CancellationException

/** kotlinx.coroutines' AbortFlowException (internal there): ends a collection early; [owner] is the collector that threw it. */
class AbortFlowException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
