package unnamed

/** Adjusts the app's HTTP client settings before the client is built. */
fun interface ClientConfigurer {
    fun configure(builder: NetworkConfigBuilder)
}

/** Client configurers chosen by kind; 23 leaves the settings as they are. */
class ClientCallbacks(private val kind: Int) : ClientConfigurer {
    override fun configure(builder: NetworkConfigBuilder) {}
}
