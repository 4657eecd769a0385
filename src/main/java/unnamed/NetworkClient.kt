package unnamed

import okhttp3.OkHttpClient

/** An OkHttp client made from a NetworkConfigBuilder: it keeps the settings and hands calls to [client]. */
class NetworkClient(builder: NetworkConfigBuilder) {
    private val settings = builder.copy()

    @JvmField
    val client: OkHttpClient = settings.toOkHttp()

    fun newBuilder(): NetworkConfigBuilder = settings.copy()
}
