package unnamed

/** A router's network reachability, as I2PControl codes it in i2p.router.net.status. */
enum class NetworkStatus(val code: Int) {
    OK(0), TESTING(1), FIREWALLED(2), HIDDEN(3), UNKNOWN(-1);

    companion object {
        fun fromCode(code: Int?): NetworkStatus = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}

/** A router's status read over I2PControl. */
data class ResolvedItem(
    val running: Boolean,
    val netStatus: NetworkStatus,
    val netStatusV6: NetworkStatus,
    val participatingTunnels: Int,
    val bandwidthIn: Long,
    val bandwidthOut: Long,
    val bandwidthTransit: Long,
    val transitBytes: Long,
    val knownPeers: Int,
    val activePeers: Int,
    val uptimeMs: Long,
)

/** A JSON-RPC error answer of I2PControl. */
class I2PControlException(@JvmField val code: Int?, message: String) : java.io.IOException(message)
