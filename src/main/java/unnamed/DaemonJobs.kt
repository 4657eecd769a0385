package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

/** The :daemon restart generation, bumped under [lock] each time the service checks the selected core against the loaded one. */
@JvmField
val lock = Any()

@JvmField
var counter = 0L

/** What a probe-then-connect job works on: the busy flag, the generation of the newest job and the client. */
class Viewer(@JvmField val client: ProbeClient) {
    @JvmField
    val busy = MutableStateFlow(false)

    @JvmField
    var generation = 0L
}

/** Probes the network, then connects. */
class ProbeClient(@JvmField val probe: NetworkProbe, @JvmField val connector: ServerConnector)

fun interface NetworkProbe {
    suspend fun check(): ProbeResult
}

fun interface ServerConnector {
    suspend fun connect(server: String?)
}

/** A request whose [waiter] is failed with [TimeoutError] when no answer comes in time. */
class Request(@JvmField var waiter: Continuation<Any?>?)

class TimeoutError(val ms: Long) : Exception("no answer within $ms ms")
