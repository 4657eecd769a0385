package unnamed

/** The local proxy the tunnel exposes, with its credentials. */
data class ProxyEndpoint(
    @JvmField val host: String,
    @JvmField val port: Int,
    @JvmField val username: String,
    @JvmField val password: String,
) {
    override fun toString(): String = "ProxyEndpoint($host:$port, credentials redacted)"
}
