package unnamed

/** The user's settings the tunnel is built from: whether it should run, IPv6, local ranges and apps left out, DNS. */
data class ConfigBundle(
    @JvmField val active: Boolean = false,
    @JvmField val ipv6Enabled: Boolean = false,
    @JvmField val excludeRanges: Boolean = false,
    @JvmField val excludedApps: Set<String> = emptySet(),
    @JvmField val dnsType: DnsType = DnsType.DEFAULT,
) {
    fun withDnsType(type: DnsType): ConfigBundle = copy(dnsType = type)
}
