package unnamed

import java.util.Collections

/**
 * A conditional transport for an endpoint whose objects are stable ([CacheControl.STATIC]): a known
 * etag is sent as `If-None-Match`, a 304 becomes [NotModifiedResult] and a successful response
 * becomes [BodyResult]; any other status is passed to [Strings.log].
 */
class EtagFetcher(override val url: String, private val client: HttpClient) : HttpFetcher {

    override val policy: CacheControl get() = CacheControl.STATIC

    override suspend fun fetch(etag: Long): ConfigFetch? {
        // Only a positive etag is sent, as a quoted value, so 42 gives "42". Zero or below sends
        // an unconditional request.
        val headers: Map<String, String> = if (etag > 0) Collections.singletonMap("If-None-Match", "\"$etag\"") else emptyMap()
        val response = client.fetch(url, headers, 65536L)
        // A 304 keeps the caller's etag.
        if (response.status == 304) return NotModifiedResult(etag, true)
        if (response.is2xx()) return BodyResult(response.body.readBody())
        Strings.log("HTTP ${response.status}")
        return null
    }

}
