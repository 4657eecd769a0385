/*
 * Reads the current VPN state from a shared ref holder and chooses an HttpClient from it. invoke
 * only delegates to fetch, so the object can serve as a suspend producer of a client.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** The HTTP client through the tunnel while it is connected; mode 0 gives null otherwise, other modes a direct client. */
class ConnectedStateFetcher(
    val stateHolder: Ref.ObjectRef<Any?>,
    val connectionRepo: ValueProvider,
    completion: Continuation<*>?,
    val mode: Byte
) : suspend () -> HttpClient? {
    override suspend fun invoke() = fetch()

    suspend fun fetch(): HttpClient? {
        // A null service, status or value counts as not connected, because each step is a safe
        // call.
        val service = stateHolder.element as ServiceGateway?
        val status = service?.status
        val state = (status?.value as VpnState?)?.state
        val isConnected = state == ConnectionState.CONNECTED
        
        if (mode.toInt() == 0) {
            return if (isConnected) connectionRepo.tunnelClient() else null
        }
        var response = if (isConnected) connectionRepo.tunnelClient() else null
        if (response == null) {
            response = HttpClient(BundleFetcher.buildClient(null)!!.client)
        }
        return response
    }
}
