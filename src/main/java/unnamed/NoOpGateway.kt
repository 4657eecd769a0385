package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** The gateway of limited mode (the daemon process): it binds nothing, stays idle and answers every call at once. */
class NoOpGateway(context: Context) : ServiceGateway {
    private val status = FlowWrapper(MutableStateFlow(VpnState.IDLE), null)
    private val state = FlowWrapper(MutableStateFlow(ShareStats.EMPTY), null)
    private val measurements = FlowWrapper(MutableStateFlow(emptyMap<String, Long>()), null)

    override fun getStatus() = status

    override fun getState() = state

    override fun getScope() = measurements

    override suspend fun attach(): String? = null

    override suspend fun awaitReady() {}

    override suspend fun bindAll(list: List<*>) {}

    override fun connect(str: String): UnitResult = UnitResult.INSTANCE

    override suspend fun detach(): ProxyEndpoint? = null
}
