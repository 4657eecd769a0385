package app.jalvevex.vpn

/** The socks tunnel (hev-socks5-tunnel, libhev-socks5-tunnel.so): moves the TUN's packets to the core's SOCKS inbound. */
object TProxyService {
    /** Why the library did not load, or null. */
    @Volatile
    var loadError: String? = null
        private set

    @Volatile
    private var loaded = false

    /** Loads the library once; false (with [loadError]) when it can't be. */
    @Synchronized
    fun ensureLoaded(): Boolean {
        if (!loaded) {
            try {
                System.loadLibrary("hev-socks5-tunnel")
                loaded = true
                loadError = null
            } catch (e: UnsatisfiedLinkError) {
                loadError = e.message ?: e.toString()
            }
        }
        return loaded
    }

    /** Starts the tunnel on the TUN [fd] with the YAML config at [configPath]. */
    @JvmStatic
    external fun TProxyStartService(configPath: String, fd: Int)

    @JvmStatic
    external fun TProxyStopService()
}
