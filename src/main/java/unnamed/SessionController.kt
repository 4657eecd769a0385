package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The tunnel session as the app sees it: its state, which the config presenter asks before fetching through the tunnel. */
class SessionController(private val scope: CoroutineScope, private val settings: ParsedBundle, private val presenter: Presenter) {
    private val current = MutableStateFlow(VpnState.IDLE)

    @JvmField
    val state: StateFlow<VpnState> = current

    fun update(value: VpnState) {
        current.value = value
    }

    fun isConnected(): Boolean = current.value.state == ConnectionState.CONNECTED
}
