package unnamed

import java.net.HttpURLConnection

class EtagFetcher(
    override val url: String,
    val client: HttpClient,
    override val cacheControl: CacheControl,
) : HttpFetcher {

    override suspend fun fetchWithEtag(etag: Long): CacheResult? {
        // A non-positive etag sends no If-None-Match header, so the request is unconditional.
        val headers = if (etag > 0)
            mapOf("If-None-Match" to "\"$etag\"")
        else emptyMap()
        // Response bodies are capped at 64 * 1024 = 65536 bytes.
        val r = client.get(url, headers = headers, maxBytes = 64 * 1024L)
        return when {
            // A 304 reuses the caller's etag; other failures log and return null.
            r.status == HttpURLConnection.HTTP_NOT_MODIFIED ->
                NotModifiedResult(etag, true)
            !r.isSuccessful ->
                null.also { Logger2.error("HTTP ${r.status}") }
            else -> BodyResult(ByteUtils.toBytes(r.body))
        }
    }
}
