package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The gateway of limited mode (the daemon process): it binds nothing, stays idle and answers every call at once. */
class NoOpGateway(context: Context) : ServiceGateway {
    override val status: StateFlow<VpnState> = MutableStateFlow(VpnState.IDLE)
    override val state: StateFlow<Any?> = MutableStateFlow(null)
    override val getScope: StateFlow<Map<String, Long>> = MutableStateFlow(emptyMap())

    override suspend fun attach(): String? = null

    override suspend fun awaitReady() {}

    override suspend fun measure(servers: List<String>) {}

    override fun connect(server: String) {}

    override suspend fun detach(): ProxyEndpoint? = null
}
