package unnamed

import app.jalvevex.domain.LogLevel

/**
 * The user's settings the tunnel is built from: whether it should run, IPv6, local ranges and apps left out, DNS;
 * and what the core's config takes from them.
 */
data class ConfigBundle(
    @JvmField val active: Boolean = false,
    @JvmField val ipv6Enabled: Boolean = false,
    @JvmField val excludeRanges: Boolean = false,
    @JvmField val excludedApps: Set<String> = emptySet(),
    @JvmField val dnsType: DnsType = DnsType.DEFAULT,
    @JvmField val shareEnabled: Boolean = false,
    @JvmField val logLevel: LogLevel = LogLevel.WARNING,
    /** Domestic domains resolved by domestic DNS servers. */
    @JvmField val domesticDns: Boolean = true,
    @JvmField val customDns: String = "",
    @JvmField val xudpBaseKey: String = "",
    @JvmField val blockQuic: Boolean = false,
    @JvmField val blockAds: Boolean = false,
    /** The server the user picked; null lets the controller take the bundle's first. */
    @JvmField val serverId: String? = null,
    /** The bridge plain servers are dialled through: the first the user added, if any. */
    @JvmField val bridge: ArtifactRef? = null,
) {
    fun withDnsType(type: DnsType): ConfigBundle = copy(dnsType = type)

    /** What a live session must be rebuilt for when it changes (not the server choice); its core carries the share. */
    fun connectSignature(): String = copy(serverId = null).toString()
}
