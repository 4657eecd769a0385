package unnamed

/** Why the tunnel failed, by the code the service reports (the ordinal). */
enum class ErrorCode {
    UNKNOWN, NO_BUNDLE, NO_SERVERS, PERMISSION_DENIED, TUN_FAILED, CORE_MISSING, CORE_START_FAILED,
    TUNNEL_START_FAILED, ALL_SERVERS_FAILED, REVOKED, NETWORK_UNAVAILABLE, STUN_UNREACHABLE, I2P_UNREACHABLE, INTERNAL;

    /** The code the service reports. */
    val code: Int get() = ordinal

    companion object {
        @JvmStatic
        fun of(code: Int): ErrorCode = entries.getOrElse(code) { UNKNOWN }
    }
}
