package unnamed

import android.net.Network

/** What the controller's command loop handles, in the order they were posted (ConnectionManager.handleEvent). */
sealed class ConnEvent

/** Start a session; [seq] orders it against the other posted requests. */
data class StartEvent(val seq: Long) : ConnEvent()

/** End the session: a failure of [kind] with [detail], or a plain stop when [kind] is null. */
data class ConnectFailEvent(val kind: ErrorCode?, val detail: String?, val seq: Long) : ConnEvent()

/** The default network changed (null: none). */
data class NetworkEvent(val networkInfo: NetworkInfo?) : ConnEvent()

object SettingsChangedEvent : ConnEvent()

object ShareChangedEvent : ConnEvent()

object SplitChangedEvent : ConnEvent()

/** The default network: its name and the handle the tunnel's sockets go out on. */
data class NetworkInfo(val name: String, val network: Network)

/** A route that could not be connected, and why. */
data class ConnectFailure(val reason: String) : java.io.Serializable

/** A route connected through the local SOCKS [port]. */
data class ConnectSuccess(val port: Int) : java.io.Serializable

/** The native core could not be loaded. */
data class CoreFailure(val message: String) : ReadyStateContract

/** The config file check the core passed last: the file and the bundle mode it was made for. */
data class FileStamp(val path: String, val modeCode: Int)

/** The relay port of a route: the port, or why there is none. */
sealed class PortResult {
    data class Ok(val port: Int) : PortResult()
    data class Refused(val reason: String) : PortResult()
}
