package unnamed

/** The domain side of [app.jalvevex.ipc.VpnStatus]: the tunnel's state as the app sees it. */
data class VpnState(
    @JvmField val state: ConnectionState = ConnectionState.DISCONNECTED,
    @JvmField val serverId: String? = null,
    @JvmField val since: Long = 0L,
    @JvmField val step: String? = null,
    @JvmField val errorCode: Int = 0,
    @JvmField val errorMessage: String? = null,
    @JvmField val settingsDigest: String? = null,
    @JvmField val sessionId: Long = 0L,
    @JvmField val waitingForNetwork: Boolean = false,
) {
    val isActive: Boolean
        get() = state == ConnectionState.CONNECTING || state == ConnectionState.CONNECTED

    fun errorCode(): ErrorCode = ErrorCode.of(errorCode)

    /** The STUN step that failed, when the failure message names one. */
    fun stunFailure(): ProbeKind? = if (state == ConnectionState.FAILED) StunFailureParser.parse(errorMessage) else null

    companion object {
        @JvmField
        val IDLE = VpnState()
    }
}
