package unnamed

import android.util.Log
import java.net.HttpURLConnection

/**
 * A conditional transport for an endpoint whose objects are stable ([CacheControl.STATIC]): a known
 * etag is sent as `If-None-Match`, a 304 becomes [NotModifiedResult] and a successful response
 * becomes [BundleBytes]; any other status is logged and gives null.
 */
class EtagFetcher(
    override val url: String,
    val client: HttpClient,
    override val cacheControl: CacheControl = CacheControl.STATIC,
) : HttpFetcher {

    override suspend fun fetch(etag: Long): ConfigFetch? {
        // A non-positive etag sends no If-None-Match header, so the request is unconditional.
        // Only a positive etag is sent, as a quoted value, so 42 gives "42".
        val headers = if (etag > 0)
            mapOf("If-None-Match" to "\"$etag\"")
        else emptyMap()
        // Response bodies are capped at 64 * 1024 = 65536 bytes.
        val r = client.get(url, headers = headers, maxBytes = 64 * 1024L)
        return when {
            // A 304 reuses the caller's etag; other failures log and return null.
            r.status == HttpURLConnection.HTTP_NOT_MODIFIED ->
                NotModifiedResult(etag, true)
            !r.isSuccessful() ->
                null.also { Log.w("EtagFetcher", "HTTP ${r.status}") }
            else -> BundleBytes(r.body)
        }
    }
}
