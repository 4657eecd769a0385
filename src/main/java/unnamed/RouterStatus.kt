package unnamed

/**
 * Where an I2P network's router stands, as RouterManager publishes it per network; [step] is the connection step the
 * home screen words it as while a connect waits for the router (none once it is ready or failed).
 */
sealed class RouterStatus(val step: String? = null)

/** The router is being started. */
object StartingStatus : RouterStatus("i2p_starting")

/** The router runs; its tunnels are not yet known to reach the network's service. */
object WaitingStatus : RouterStatus("i2p_bootstrapping")

/** Requests through the SOCKS proxy on [port] reach the network's service. */
data class ReadyStatus(val port: Int) : RouterStatus()

/** The router could not be made ready; also a refresh whose every channel failed. */
data class ErrorStatus(val message: String) : RouterStatus(), Status {
    val error get() = message
}

/** A router that could not be started or made ready. */
class RouterException(message: String) : Exception(message)
