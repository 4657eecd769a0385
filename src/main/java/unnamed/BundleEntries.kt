package unnamed

import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** One connectable route: a bundle server (VLESS/REALITY), or one that Bundle builds for warp, stun or an i2p network. */
@Serializable
data class RouteSpec(
    @JvmField val id: String,
    @JvmField val name: String = "",
    @JvmField @SerialName("cc") val country: String = "",
    @JvmField val addr: String,
    @JvmField val port: Int,
    @JvmField val uuid: String,
    @JvmField val sni: String,
    @JvmField val flow: String = "",
    @JvmField val pbk: String = "",
    @JvmField val sid: String = "",
    @JvmField val fp: String = "",
    @JvmField val spx: String = "",
    @JvmField val weight: Int = 1,
    @JvmField @Transient val relay: String? = null,
    @JvmField @Transient val warp: DeviceRecord? = null,
    @JvmField @Transient val stun: StunConfig? = null,
    @JvmField @Transient val device: DeviceRecord? = null,
    @JvmField @Transient val i2p: I2pNetwork? = null,
) {
    /** Bundle's form: fp and spx stay empty; mask is the generated constructor's and every value here is given. */
    constructor(
        id: String, name: String, country: String, addr: String, port: Int, uuid: String, sni: String, flow: String,
        pbk: String?, sid: String, weight: Int, relay: String?, warp: DeviceRecord?, stun: StunConfig?,
        device: DeviceRecord?, i2p: I2pNetwork?, mask: Int,
    ) : this(id, name, country, addr, port, uuid, sni, flow, pbk ?: "", sid, "", "", weight, relay, warp, stun, device, i2p)
}

/** The bundle's WARP entry ("warp"). */
@Serializable
data class DeviceRecord(
    @JvmField val id: String,
    @JvmField val name: String = "",
    @JvmField @SerialName("cc") val country: String = "",
    @JvmField val sni: String,
    @JvmField val weight: Int = 1,
    @JvmField val enabled: Boolean = false,
    @JvmField val http: String = "h2",
    @JvmField @SerialName("tls_min") val tlsMin: String = "1.2",
    @JvmField @SerialName("tls_max") val tlsMax: String = "1.3",
    @JvmField val endpoint: String = "",
    @JvmField val register: RegisterConfig,
)

@Serializable
data class RegisterConfig(@JvmField val url: String, @JvmField @SerialName("api_version") val apiVersion: String)

/** The bundle's share entry ("stun"). */
@Serializable
data class StunConfig(
    @JvmField val id: String,
    @JvmField val name: String = "",
    @JvmField @SerialName("cc") val country: String = "",
    @JvmField val weight: Int = 1,
    @JvmField val enabled: Boolean = false,
    @JvmField val via: String = "",
    @JvmField val realm: String = "",
    @JvmField @SerialName("stun_servers") val stunServers: List<String> = emptyList(),
    @JvmField val pool: String = "",
    @JvmField val uuid: String = "",
    @JvmField val path: String = "",
    @JvmField val sni: String = "",
    @JvmField val cert: String = "",
    @JvmField val key: String = "",
) {
    companion object {
        /** The first certificate of a PEM text, or null when it does not parse. */
        fun parseCertificate(pem: String): X509Certificate? = try {
            CertificateFactory.getInstance("X.509").generateCertificate(pem.byteInputStream()) as X509Certificate
        } catch (e: Exception) {
            null
        }
    }
}

@Serializable
data class I2pConfig(
    @JvmField val enabled: Boolean = false,
    @JvmField val hops: Int = 1,
    @JvmField val networks: List<I2pNetwork> = emptyList(),
)

@Serializable
data class I2pNetwork(
    @JvmField val id: String,
    @JvmField val name: String = "",
    @JvmField @SerialName("cc") val country: String = "",
    @JvmField @SerialName("netid") val netId: Int = 2,
    @JvmField val http: String,
    @JvmField val warp: String,
    @JvmField val reseed: String = "",
    @JvmField val weight: Int = 1,
    @JvmField @SerialName("warp_port") val warpPort: Int = 443,
) {
    /** I2P's own network has id 2; any other is private. */
    fun isPublic() = netId == 2

    /** The network's own service, reached through its router's SOCKS proxy. */
    fun serviceUrl() = "http://$http"
}

enum class I2pScope { PUBLIC, PRIVATE, BOTH }

object I2pNetworks {
    /** The networks of an enabled i2p section in the given scope. */
    @JvmStatic
    fun select(config: I2pConfig?, scope: I2pScope): List<I2pNetwork> =
        if (config == null || !config.enabled) emptyList()
        else config.networks.filter { scope == I2pScope.BOTH || it.isPublic() == (scope == I2pScope.PUBLIC) }
}

@Serializable
data class RoutingConfig(
    @JvmField val preset: String = "",
    @JvmField @SerialName("geo_urls") val geoUrls: Map<String, List<String>> = emptyMap(),
)

/** Where a bundle is fetched from ("channels"); the seed holds one, and so may each bundle. */
@Serializable
data class BundleSpec(
    @JvmField val direct: List<String> = emptyList(),
    @JvmField @SerialName("static") val staticUrls: List<String> = emptyList(),
    @JvmField val telegram: List<String> = emptyList(),
    @JvmField val dns: StepSpec? = null,
    /** The bundle's name, which push topics go by. */
    @JvmField val name: String? = null,
)

@Serializable
data class StepSpec(@JvmField val zone: String, @JvmField val doh: List<String> = emptyList())

@Serializable
data class CoreConfig(
    @JvmField val version: String = "",
    @JvmField val abi: Int = 0,
    @JvmField val artifacts: Map<String, ArtifactEntry> = emptyMap(),
)

@Serializable
data class GeoSetConfig(@JvmField val version: String = "", @JvmField val files: Map<String, ArtifactEntry> = emptyMap()) {
    companion object {
        @JvmField
        val REQUIRED_FILES = listOf("geoip.dat", "geosite.dat")
    }
}

/** The app update the bundle offers. */
@Serializable
data class AppConfig(
    @JvmField @SerialName("version_code") val versionCode: Int = 0,
    @JvmField @SerialName("version_name") val versionName: String = "",
    @JvmField val urls: List<String> = emptyList(),
    @JvmField val size: Long = 0,
    @JvmField val sha256: String = "",
    @JvmField val sig: String = "",
    /** Release notes by language. */
    @JvmField val notes: Map<String, String>? = null,
) {
    fun artifact() = ArtifactEntry(urls, size, sha256, sig)

    /** The bundle names one build for every ABI. */
    fun variantFor(abi: String?) = ApkVariant(null, universalUrl())

    fun universalUrl() = urls.first()
}

object SupportedAbis {
    @JvmField
    val ABIS = setOf("arm64-v8a", "armeabi-v7a", "x86_64", "x86")
}

object WarpFeature {
    @JvmField
    val ENABLED = true
}

object StunFeature {
    @JvmField
    val ENABLED = true
}
