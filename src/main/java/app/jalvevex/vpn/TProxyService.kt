package app.jalvevex.vpn

/** The socks tunnel library (libhev-socks5-tunnel.so) that moves the TUN interface's packets to the core's socks inbound. */
object TProxyService {
    /** Why the library could not be loaded, or null. */
    @JvmStatic
    var loadError: String? = null
        private set

    private val loaded: Boolean by lazy {
        try {
            System.loadLibrary("hev-socks5-tunnel")
            true
        } catch (e: UnsatisfiedLinkError) {
            loadError = e.message
            false
        }
    }

    /** Loads the library once; false when it can't be loaded. */
    @JvmStatic
    fun ensureLoaded(): Boolean = loaded

    /** Starts the tunnel over the TUN [fd] with the config file at [configPath]. */
    @JvmStatic
    external fun TProxyStartService(configPath: String, fd: Int): Boolean

    @JvmStatic
    external fun TProxyStopService()
}
