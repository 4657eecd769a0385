package unnamed

/** One way to fetch the signed bundle: the bundle's bytes, a not-modified answer, or null when there is no answer. */
interface HttpFetcher {
    val url: String
    val cacheControl: CacheControl

    suspend fun fetch(etag: Long): ConfigFetch?

    fun kind(): ChannelType = ChannelType.DIRECT

    fun label(): String = url
}

/** How long an endpoint's answers stay valid: STATIC ones change only with their version. */
enum class CacheControl { STATIC, NO_STORE }

sealed interface ConfigFetch

/** The endpoint still has version [version]; [signed] when the answer can be trusted as the bundle's own. */
class NotModifiedResult(val version: Long, val signed: Boolean) : ConfigFetch

class BundleBytes(val bytes: ByteArray) : ConfigFetch

@kotlinx.serialization.Serializable
enum class FetchOutcome { OK, NOT_NEWER, FAILED, TIMEOUT, INVALID }
