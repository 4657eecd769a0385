package unnamed

/** The tunnel's states. Sent over IPC by name. */
enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING, FAILED }
