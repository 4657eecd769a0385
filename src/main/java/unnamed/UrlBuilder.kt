package unnamed

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** okhttp3.HttpUrl.Builder under its shipped name: the members the fetcher calls. */
class UrlBuilder(private var builder: HttpUrl.Builder = HttpUrl.Builder()) {
    var query: String? = null
        set(value) {
            field = value
            builder.query(value)
        }

    /** input resolved against base when there is one; IllegalArgumentException when it is no http(s) URL. */
    fun parse(base: HttpUrl?, input: String) {
        builder = (base?.resolve(input) ?: input.toHttpUrl()).newBuilder()
    }

    fun encodedPath(path: String) {
        builder.encodedPath(path)
    }

    fun build() = BuiltUrl(builder.build())
}

/** okhttp3.HttpUrl as the fetcher reads it. */
class BuiltUrl(private val httpUrl: HttpUrl) {
    val url get() = httpUrl.toString()
    val host get() = httpUrl.host

    fun encodedPath() = httpUrl.encodedPath

    fun newBuilder() = UrlBuilder(httpUrl.newBuilder())
}
