package unnamed

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/** The app's HTTP calls over OkHttp: any status is returned, a body over maxBytes is an IOException. */
class HttpClient(@JvmField val client: OkHttpClient) {
    class Response(val status: Int, val body: ByteArray) {
        val isSuccessful get() = status in 200..299
    }

    suspend fun get(url: String, headers: Map<String, String> = emptyMap(), maxBytes: Long): Response =
        request(url, "GET", null, headers, maxBytes)

    suspend fun request(url: String, method: String, body: RequestBody?, headers: Map<String, String>, maxBytes: Long): Response =
        runInterruptible(Dispatchers.IO) {
            val request = Request.Builder().url(url).method(method, body).headers(headers.toHeaders()).build()
            client.newCall(request).execute().use { response ->
                val source = response.body?.source()
                val bytes = if (source == null) ByteArray(0) else {
                    if (source.request(maxBytes + 1)) throw IOException("$url: body larger than $maxBytes bytes")
                    source.buffer.readByteArray()
                }
                Response(response.code, bytes)
            }
        }
}
