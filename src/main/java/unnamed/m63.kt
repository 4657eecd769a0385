package unnamed

import okhttp3.OkHttpClient

/** OkHttpClient under its shipped name: made from a NetworkConfigBuilder, it hands calls to [client]. */
class m63(builder: NetworkConfigBuilder) {
    private val settings = builder.copy()

    @JvmField
    val client: OkHttpClient = settings.toOkHttp()

    fun newBuilder(): NetworkConfigBuilder = settings.copy()
}
