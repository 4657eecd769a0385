package unnamed

import java.io.IOException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.OkHttpClient

/** What started a refresh. */
enum class Mode { PERIODIC, MANUAL, APP_START, CONNECT_FAILURE, IN_TUNNEL }

/** A pushed note that a bundle [version] is out, maybe with the [url] to fetch it from. */
@Serializable
class PushHint(val version: Long, val url: String? = null)

/** Another way to reach the bundle servers (e.g. an I2P relay): its bundle URL, client and label. */
class Mirror(val url: String, val client: OkHttpClient, val label: String) {
    fun id() = url
}

/** One refresh's inputs: the installed version, the bundle's and the seed's specs, and the extra ways to try. */
class FetchRequest(
    val postSeq: Long,
    val primarySpec: BundleSpec?,
    val fallbackSpec: BundleSpec?,
    val trigger: Mode,
    val pushHint: PushHint? = null,
    val secondaryClient: HttpClient? = null,
    val mirrors: List<Mirror> = emptyList(),
    val forceFallback: Boolean = false,
    val lastResortChannels: List<HttpFetcher> = emptyList(),
)

/** The fetcher's HTTP client and, from API 29, the system resolver the DNS channel may fall back to. */
class FetchConfig(@JvmField val client: HttpClient, @JvmField val cacheOptions: Resolver?) {
    fun clientFor(mirror: Mirror) = HttpClient(mirror.client)

    companion object {
        @JvmField
        val `$stable` = 0
    }
}

/** A channel that did not answer in time. */
class FetchFailure(message: String) : IOException(message)

class ChannelResult(
    val channel: HttpFetcher,
    val startedAt: Long,
    val outcome: FetchOutcome,
    val version: Long?,
    val message: String?,
    val parsed: Pair<SignedBundle, Bundle>?,
    val signed: Boolean,
)

class TierAnswer(val result: BundleAnswer?, val upToDate: Boolean, val error: String?)

sealed class BundleAnswer

class BundleFetched(val result: ChannelResult) : BundleAnswer()

class UpToDate : BundleAnswer()

class AllChannelsFailed(val message: String) : BundleAnswer()

/** Where each channel's result goes (the diagnostics screen's channel health). */
fun interface ResultSink {
    fun report(health: ChannelHealth)
}

open class HttpsChannel(url: String, client: HttpClient, private val type: ChannelType) : HttpFetcher by EtagFetcher(url, client) {
    override fun kind() = type
}

class AltUrlChannel(url: String, client: HttpClient) : HttpsChannel(url, client, ChannelType.STATIC)

class BackupChannel(url: String, client: HttpClient) : HttpsChannel(url, client, ChannelType.TELEGRAM)

class ProxiedChannel(url: String, client: HttpClient) : HttpsChannel(url, client, ChannelType.IN_TUNNEL)

class MirrorChannel(private val mirror: Mirror, client: HttpClient) : HttpsChannel(mirror.url, client, ChannelType.BRIDGE) {
    override fun label() = mirror.label
}

/** Asks a server which bundle version it has. */
interface VersionProbe {
    suspend fun fetchVersion(): Long?

    /** Whether its answer speaks for the bundle servers themselves. */
    fun isAuthoritative(): Boolean
}

/** A bundle server's version endpoint, answering {"version": N}. */
class VersionEndpoint(private val url: String, private val client: HttpClient) : VersionProbe {
    override suspend fun fetchVersion(): Long? = try {
        val response = client.get(url, emptyMap(), 4096L)
        if (!response.isSuccessful()) null
        else Json.parseToJsonElement(response.body.decodeToString()).jsonObject.getValue("version").jsonPrimitive.long
    } catch (e: IOException) {
        null
    } catch (e: RuntimeException) {
        null
    }

    override fun isAuthoritative() = true
}

/** The bundle as published in DNS under a zone, read over DNS-over-HTTPS (then the system resolver). */
class CacheChannel(private val zone: String, doh: List<String>, client: HttpClient, fallback: Resolver?) {
    private val resolver = DohResolver(doh, emptyList(), client, fallback)

    suspend fun fetchVersion(): Long? = try {
        resolver.fetchIndex(zone).version
    } catch (e: IOException) {
        null
    }

    suspend fun fetchBundle(): ByteArray = resolver.fetchChunks(zone)!!.data
}

/** The DNS zone's version, as a probe: DNS answers may be cached, so it is not authoritative. */
class ChannelStep(private val zone: String, private val cache: CacheChannel) : VersionProbe {
    override suspend fun fetchVersion() = cache.fetchVersion()

    override fun isAuthoritative() = false
}

/** The DNS channel: the bundle's chunks joined, or not-modified when the index names the installed version. */
class CacheBundleChannel(private val spec: StepSpec, private val cache: CacheChannel) : HttpFetcher {
    override val url get() = "dns:" + spec.zone
    override val cacheControl get() = CacheControl.NO_STORE

    override suspend fun fetch(etag: Long): ConfigFetch? {
        val version = cache.fetchVersion()
        // The index is not signed, so its version alone never counts as up to date.
        if (version != null && version == etag) return NotModifiedResult(etag, false)
        return BundleBytes(cache.fetchBundle())
    }

    override fun kind() = ChannelType.DNS

    override fun label() = spec.zone
}
