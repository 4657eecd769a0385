package unnamed

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** An HTTP proxy with Basic credentials. */
data class ProxyConfig(val host: String, val port: Int, val username: String, val password: String)

/** Answers a proxy's 407 challenge with the credentials, once. */
class ProxyCredentials(private val auth: String, private val kind: Int) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? =
        if (response.request.header("Proxy-Authorization") == auth) null
        else response.request.newBuilder().header("Proxy-Authorization", auth).build()
}

/** Sends the proxy credentials with every request. */
class AuthInterceptor(private val auth: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Proxy-Authorization", auth).build())
}
