package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What [ServiceGateway] gives when an implementation has nothing of its own: no traffic. */
object GatewayDefaults {
    @JvmField
    val DEFAULT_STATE: StateFlow<TrafficSnapshot> = MutableStateFlow(TrafficSnapshot.EMPTY)
}
