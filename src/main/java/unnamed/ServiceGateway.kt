package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The UI side's way to the VPN service; Kotlin, so that VpnRepositoryImpl's suspend members and properties override it. */
interface ServiceGateway {
    suspend fun attach(): String?

    suspend fun awaitReady()

    suspend fun measure(servers: List<String>)

    fun connect(server: String)

    suspend fun detach(): ProxyEndpoint?

    val state: StateFlow<Any?>

    val status: StateFlow<VpnState>

    /**
     * The hooks below default to returning right away, so an implementation overrides
     * only the ones it needs.
     */
    suspend fun fallbackValue(share: Boolean) {}

    val getScope: StateFlow<Map<String, Long>>

    suspend fun refresh() {}

    val defaultScope: StateFlow<TrafficSnapshot>
        get() = MutableStateFlow(TrafficSnapshot.EMPTY)

    suspend fun onStop() {}
}
