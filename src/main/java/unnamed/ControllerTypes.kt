package unnamed

import android.os.ParcelFileDescriptor
import app.jalvevex.core.NativeCore
import app.jalvevex.domain.LogLevel
import java.io.File
import java.security.SecureRandom
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** The level name the core's config takes. */
val LogLevel.xrayName: String get() = name.lowercase(java.util.Locale.ROOT)

fun interface BundleStore {
    suspend fun load(): ConfigBundle
}

/** The current config bundle, or null when none is loaded. */
fun interface ConfigProcessor {
    suspend fun process(): Bundle?
}

fun interface OutboundStore {
    fun load(): OutboundSettings
}

/** The default network as the service follows it. */
class NetworkStateStore(@JvmField val current: StateFlow<NetworkInfo?>)

/** Builds the tunnel interface for a session's profile; null when the system refuses. */
fun interface TunBuilder {
    fun establish(profile: ProfileKey, params: TunParams?): ParcelFileDescriptor?
}

/** The address and routes of the tunnel interface, when they differ from the defaults. */
data class TunParams(@JvmField val mtu: Int = 1500, @JvmField val excludedRoutes: List<String> = emptyList())

data class AppSelection(@JvmField val packages: List<String>)

fun interface AppResolver {
    fun resolve(config: ConfigBundle): AppSelection
}

/** The latency test's options. */
data class TestOptions(@JvmField val url: String = "https://www.gstatic.com/generate_204")

/** The waits between connect attempts. */
data class AttemptHistory(@JvmField val retryDelays: List<Long> = listOf(2000L, 5000L))

/** The last share error, for the share screen. */
class StatusStore {
    @Volatile
    var error: String? = null
        private set

    fun setError(message: String?) {
        error = message
    }
}

/** The I2P routers this device relays for others. */
interface I2pRelayManager {
    val active: Boolean
    val hasRelays: Boolean

    fun refreshRelays()
}

/** Split routing: the networks the user allows it over. */
data class SplitSettings(@JvmField val enabled: Boolean = false, @JvmField val pair: SplitPair? = null)

/** What the core is given besides the route: settings, its local SOCKS inbound and its geo data. */
data class CoreOptions(
    @JvmField val settings: ConfigBundle,
    @JvmField val socks: ProxyEndpoint,
    @JvmField val geoLevel: FilterLevel,
    @JvmField val outbound: OutboundSettings,
)

/** Where a session goes out: the network, the server it pinned and the bridge artifact. */
data class RoutingOptions(
    @JvmField val network: NetworkInfo?,
    @JvmField val pinned: String? = null,
    @JvmField val artifact: ArtifactRef? = null,
)

/** The core's geo data. */
data class GeoData(@JvmField val level: FilterLevel)

/**
 * A running tunnel session: the route and bridge it was built for, the core, its tunnel interface and local proxy,
 * and the jobs and marks the controller keeps on it.
 */
class TunnelSession(
    @JvmField val route: RouteSpec,
    @JvmField val bridge: ArtifactRef?,
    @JvmField val coreOptions: CoreOptions,
    @JvmField val core: RequestKey,
    @JvmField val tun: ParcelFileDescriptor,
    @JvmField val endpoint: ProfileKey,
    @JvmField val skipTun: Boolean,
    @JvmField val tunParams: TunParams?,
    @JvmField val splitRules: SplitPair?,
    @JvmField val dnsServers: List<String>,
    @JvmField val reason: String?,
    @JvmField val routing: RoutingOptions,
    @JvmField val port: Int?,
) {
    @JvmField val startedAt: Long = System.currentTimeMillis()
    @JvmField var connectedSince: Long = startedAt

    @Volatile var monitorJob: Job? = null
    @Volatile var statsJob: Job? = null
    @Volatile var probeJob: Job? = null
    @Volatile var rateJob: Job? = null

    /** The tunnel interface while it is open. */
    @Volatile var tunnel: ParcelFileDescriptor? = tun
    @Volatile var running = true
    @Volatile var connected = false
    @Volatile var primed = false
    @Volatile var tunRunning = false
    @Volatile var tunKey: String? = null
    @Volatile var rebuilding = false
    @Volatile var sidecarActive = false
    @Volatile var networkInfo: NetworkInfo? = routing.network

    /** The apps and the local ranges the tunnel interface leaves out. */
    @Volatile var apps: AppSelection = AppSelection(coreOptions.settings.excludedApps.toList())
    @Volatile var bypass: Boolean = coreOptions.settings.excludeRanges

    /** The WARP registration a WARP, share or I2P route uses. */
    @Volatile var warp: RegistrationResult? = null

    /** The route as last reloaded from the bundle. */
    @Volatile var profile: RouteSpec = route

    val settings: ConfigBundle get() = coreOptions.settings
    val config: ConfigBundle get() = coreOptions.settings
    val socks: ProxyEndpoint get() = coreOptions.socks
    val localProxy: ProxyEndpoint get() = coreOptions.socks
    val outboundSettings: OutboundSettings get() = coreOptions.outbound
    val geoData: GeoData get() = GeoData(coreOptions.geoLevel)
    val tunEnabled: Boolean get() = tunnel != null
    val established: Boolean get() = connected
    val relayPort: Int? get() = port
    val pinnedEndpoint: String? get() = routing.pinned
    val artifact: ArtifactRef? get() = routing.artifact
    val network: NetworkInfo? get() = networkInfo
    val i2pPort: Int? get() = port.takeIf { route.i2p != null }
    val transportTweaks: Map<String, String> get() = emptyMap()

    fun resolvedProfile(): RouteSpec = profile
}

/** Makes the local SOCKS endpoint of a session: the manager's port, random credentials. */
class LocalProxyFactory(private val owner: ConnectionManager) {
    fun create(): ProxyEndpoint = ProxyEndpoint("127.0.0.1", owner.localPort, token(), token())

    private fun token(): String = ByteArray(12).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private companion object {
        val random = SecureRandom()
    }
}

/** One share realm's state in the core's share report. */
data class ShareSnapshot(@JvmField val kind: String?, @JvmField val count: Long, @JvmField val message: String?)

/** The core's share status: realm id to its state. */
class ShareReport(@JvmField val entries: Map<String, ShareSnapshot>) {
    companion object {
        @JvmField
        val EMPTY = ShareReport(emptyMap())

        fun fromJson(json: JsonObject): ShareReport {
            val realms = json["realms"] as? JsonObject ?: return EMPTY
            return ShareReport(realms.mapValues { (_, v) ->
                val o = v as JsonObject
                ShareSnapshot(
                    o["kind"]?.jsonPrimitive?.content,
                    o["count"]?.jsonPrimitive?.longOrNull ?: 0L,
                    o["message"]?.jsonPrimitive?.content,
                )
            })
        }
    }
}

object ShareSupport {
    @JvmField
    val available = StunFeature.ENABLED
}

/** The core's share status report (JSON). */
fun RequestKey.shareStatus(): String = NativeCore.queryStats(false)

/** Hands split routing to the core: the domestic and the outside network, or none. */
fun RequestKey.setSplitRouting(split: SplitPair?): Int? =
    NativeCore.setSplit(split?.domesticId ?: 0L, split?.outsideId ?: 0L)

/** A route that connects by itself (WARP, share, I2P): no bridge and no bridge artifact. */
fun RouteSpec.isDirect(): Boolean = warp != null || stun != null || i2p != null

/** The private ranges a LAN bypass sends direct when the core has no geoip data. */
object LanRanges {
    @JvmField
    val cidrs = listOf("10.0.0.0/8", "172.16.0.0/12", "192.168.0.0/16", "169.254.0.0/16", "fc00::/7", "fe80::/10")
}

/** What the bundle's remote side sets for the tunnel's DNS. */
data class RemoteConfig(@JvmField val dnsPolicy: DnsPolicy? = null)

data class DnsPolicy(
    @JvmField val mode: String = "",
    @JvmField val servers: List<String> = emptyList(),
    @JvmField val domesticServers: List<String> = emptyList(),
)
