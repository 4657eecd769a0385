package unnamed

/** The view model of the I2P network rows: it reads the routers and the VPN gateway from the app's graph. */
class Toggle(@JvmField val holder: AppGraph)

/** One I2P network's row: its id, name, whether it is public, whether its router has a control socket, and the status read through it. */
data class ResultItem(
    val key: String,
    val data: String,
    val value: Boolean,
    val hasControl: Boolean,
    val status: ResolvedItem?,
)
