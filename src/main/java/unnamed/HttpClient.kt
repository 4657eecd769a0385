package unnamed

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/** The app's HTTP client over OkHttp: one request, its answer read up to maxBytes. */
class HttpClient(val client: OkHttpClient) {
    /** Over the client the app's settings built ([BundleFetcher.buildClient]). */
    constructor(config: NetworkClient?) : this(config!!.client)

    /** GETs [url]; an answer over [maxBytes] fails with an IOException. */
    suspend operator fun get(url: String, headers: Map<String, String> = emptyMap(), maxBytes: Long): HttpResponse =
        request(url, "GET", null, headers, maxBytes)

    suspend fun request(url: String, method: String, body: RequestBody?, headers: Map<String, String>, maxBytes: Long): HttpResponse =
        withContext(Dispatchers.IO) {
            val builder = Request.Builder().url(url).method(method, body)
            headers.forEach { (name, value) -> builder.header(name, value) }
            client.newCall(builder.build()).execute().use { response ->
                val source = response.body!!.source()
                if (source.request(maxBytes + 1)) throw IOException("$url: answer over $maxBytes bytes")
                HttpResponse(response.code, source.readByteArray())
            }
        }

    companion object
}

class HttpResponse(val status: Int, val body: ByteArray) {
    fun isSuccessful() = status in 200..299
}
