/*
 * Holds HTTP client settings as plain mutable fields with OkHttp-like defaults, checks timeouts as
 * they are set, and turns the settings into an OkHttpClient in one pass. copy returns a builder
 * with its own interceptor list, which holds the same interceptor objects, so adding to one
 * builder's list doesn't change the other's. toOkHttp reads the fields when it is called, so later
 * changes don't alter a client that is already built.
 */
package unnamed

import java.net.Proxy
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

/** OkHttpClient.Builder's settings as the code sets them; NetworkClient builds the real client from them. */
class NetworkConfigBuilder {
    /**
     * Timeouts are kept as Int milliseconds, so 10_000 is ten seconds; values set through the
     * Duration setters pass checkMillis and stay within 0..Int.MAX_VALUE.
     */
    var connectTimeoutMillis = 10_000
    var writeTimeoutMillis = 10_000
    var readTimeoutMillis = 10_000
    var cookieJar: CookieJar = CookieJar.NO_COOKIES
    var followRedirects = true
    var followSslRedirects = true
    var protocols: List<Protocol?> = listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)
    var routeCache: Any? = null
    var retryOnConnectionFailure = true
    var proxy: Proxy? = null
    var proxySelector: java.net.ProxySelector? = null
    var proxyAuthenticator: Authenticator = Authenticator.NONE
    val networkInterceptors = ArrayList<Interceptor>()

    fun connectTimeout(duration: Duration) {
        connectTimeoutMillis = TimeoutChecks.checkMillis(duration.toMillis())
    }

    fun writeTimeout(duration: Duration) {
        writeTimeoutMillis = TimeoutChecks.checkMillis(duration.toMillis())
    }

    fun copy() = NetworkConfigBuilder().also {
        it.connectTimeoutMillis = connectTimeoutMillis
        it.writeTimeoutMillis = writeTimeoutMillis
        it.readTimeoutMillis = readTimeoutMillis
        it.cookieJar = cookieJar
        it.followRedirects = followRedirects
        it.followSslRedirects = followSslRedirects
        it.protocols = protocols
        it.retryOnConnectionFailure = retryOnConnectionFailure
        it.proxy = proxy
        it.proxySelector = proxySelector
        it.proxyAuthenticator = proxyAuthenticator
        it.networkInterceptors.addAll(networkInterceptors)
    }

    /**
     * A null proxySelector is skipped rather than passed, which leaves the builder's default in
     * place, and null entries in protocols are dropped before OkHttp sees the list.
     */
    fun toOkHttp(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .writeTimeout(writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .readTimeout(readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .cookieJar(cookieJar)
        .followRedirects(followRedirects)
        .followSslRedirects(followSslRedirects)
        .protocols(protocols.filterNotNull())
        .retryOnConnectionFailure(retryOnConnectionFailure)
        .proxy(proxy)
        .apply { proxySelector?.let { proxySelector(it) } }
        .proxyAuthenticator(proxyAuthenticator)
        .apply { networkInterceptors.forEach { addNetworkInterceptor(it) } }
        .build()
}

/** Timeout checks of OkHttp's builder. */
object TimeoutChecks {
    @JvmStatic
    fun checkMillis(millis: Long): Int {
        // A negative Duration gives negative millis, so -1 s becomes -1000 and fails here;
        // anything over Int.MAX_VALUE ms, about 24.8 days, also fails instead of wrapping when it
        // is narrowed to Int.
        require(millis in 0..Int.MAX_VALUE) { "timeout out of range: $millis ms" }
        return millis.toInt()
    }
}
