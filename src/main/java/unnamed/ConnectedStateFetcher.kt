package unnamed

class ConnectedStateFetcher(
    val stateHolder: Text2,
    val connectionRepo: ConnectionRepository,
    val mode: Byte
) {
    suspend fun fetch(): ApiResponse? {
        val service = stateHolder.service as ServiceGateway?
        val status = service?.getStatus()
        val state = status?.delegate?.value?.state
        // A missing service, status or state counts as not connected.
        val isConnected = state == ConnectionState.CONNECTED
        
        // Mode 0 returns null when not connected; other modes always return a response.
        if (mode.toInt() == 0) {
            return if (isConnected) connectionRepo.loadResponse() as ApiResponse? else null
        }
        var response = if (isConnected) connectionRepo.loadResponse() as ApiResponse? else null
        if (response == null) {
            response = ApiResponse(BundleFetcher.fallback(null, 3))
        }
        return response
    }
}
