package unnamed

import android.os.ParcelFileDescriptor
import app.jalvevex.vpn.JalvevexVpnService
import java.util.TreeMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

// Builds the Xray JSON configuration for a tunnel from the profile, DNS,
// routing and inbound settings.
class ConnectionManager(
    val scope: CoroutineScope,
    val vpnService: JalvevexVpnService,
    val logger: ErrorReporter,
    val stateStore: NetworkStateStore,
    val bundleStore: BundleStore,
    val eventBus: DispatchingFunction,
    val logger2: Logger,
    val errorLogger: Logger,
    val ioDispatcher: CoroutineDispatcher,
    val networkProbe: NetworkProbe,
    val trafficMonitor: TrafficMonitor,
    val subscriptionUpdater: SubscriptionUpdater,
    val tunnelNotifier: TunnelNotifier,
    val sidecarPort: Int,
    val defaultXudpKey: Lazy<String>,
    val statsJob: Job,
    val watchdogJob: Job,
) {
    val jobLock = Any()

    var monitorJob: Job? = null

    var remoteConfig: RemoteConfig? = null

    @Volatile
    var running = false

    suspend fun awaitNetwork(): NetworkSnapshot? {
        val value = stateStore.current.value
        if (value == null) {
            // Waits at most 2 s for the first non-null snapshot and returns null on timeout, so
            // callers must handle building without network information.
            return withTimeoutOrNull(2000L) { stateStore.current.filterNotNull().first() }
        }
        return value
    }

    fun restartMonitor() {
        val previous: Job?
        synchronized(jobLock) {
            // The swap happens under the lock so two concurrent restarts cannot both keep a
            // running monitor. The old job is cancelled after the lock is released.
            previous = monitorJob
            monitorJob = scope.launch { watchNetwork() }
        }
        if (previous != null) {
            previous.cancel()
            // The logger is cleared only when an earlier monitor was replaced, not on the first
            // start.
            logger.clear()
        }
    }

    suspend fun buildConfig(request: ConnectRequest, network: NetworkSnapshot?): String {
        val servers = collectServers(request.resolvedProfile(), request.bridge)
        val resolvedHosts = withContext(ioDispatcher) { resolveHosts(servers, network) }
        return buildConfigJson(request, resolvedHosts)
    }

    fun buildConfigJson(request: ConnectRequest, resolvedHosts: Map<String, List<String>>): String {
        val profile = request.resolvedProfile()
        val settings = request.settings
        val socks = request.socks
        var bridge = request.bridge
        val dnsPolicy = remoteConfig?.dnsPolicy
        val geoLevel = request.geoData.level
        // With TUN enabled, the second element of the tunnel pair must be a ParcelFileDescriptor,
        // or this cast throws. Its fd number reaches Xray through the "xray.tun.fd" env entry.
        val tunFd: Int? = if (request.tunEnabled) {
            (request.tunnel.second as ParcelFileDescriptor).fd
        } else {
            null
        }
        val configuredKey = request.settings.xudpBaseKey
        // A blank configured key falls back to the default. The lazy default is evaluated only in
        // that case.
        val xudpKey = if (configuredKey.isBlank()) defaultXudpKey.value else configuredKey
        val transportTweaks = request.transportTweaks
        // The sidecar route is only set up when the remote config enables it and the profile has none of its own.
        val sidecar: SidecarRoute? = if (request.settings.sidecarEnabled) {
            val proxy = remoteConfig?.sidecarProxy?.takeIf { it.enabled }
            if (proxy != null && SidecarSupport.available && request.profile.sidecar == null) {
                SidecarRoute(proxy, sidecarPort, remoteConfig?.sidecarOptions?.takeIf { it.enabled })
            } else {
                null
            }
        } else {
            null
        }
        val i2pPort = request.i2pPort
        val input = XrayConfigInput(
            profile, settings, socks, bridge, dnsPolicy, geoLevel, resolvedHosts,
            tunFd, xudpKey, transportTweaks, sidecar, i2pPort,
        )
        // This side effect on the request happens before any JSON is built, so it holds even if
        // building fails later.
        request.sidecarActive = sidecar != null
        val userLevel = 8
        val json = XrayJson.json
        val domesticIps = XrayJson.domesticIps
        val domesticDomains = XrayJson.domesticDomains
        // A profile that connects by itself never gets a bridge outbound. The bridge is nulled
        // here, so the outbound and route sections below skip it.
        if (profile.connectsByItself()) {
            if (bridge != null) {
                logger2.warn("bridge ${bridge.displayName()} ignored: ${profile.name} connects by itself")
            }
            bridge = null
        }
        val hasTun = tunFd != null
        // The port-53 DNS rule covers the tun inbound only when a TUN fd exists.
        val dnsInbounds = if (hasTun) listOf("tun", "socks") else listOf("socks")
        // The region is "ir" unless geo data is missing or the remote DNS policy mode is "global".
        val region = if (geoLevel != GeoDataLevel.NONE && dnsPolicy?.mode != "global") "ir" else "global"
        val splitDomestic = region == "ir" && settings.domesticDns && geoLevel != GeoDataLevel.NONE

        val root = buildJsonObject {
            putJsonObject("log") {
                put("loglevel", settings.logLevel.xrayName)
                put("access", "none")
            }
            put("stats", JsonObject(emptyMap()))
            put("policy", XrayJson.policy(sidecar != null))
            putJsonObject("env") {
                if (!xudpKey.isBlank()) {
                    put("xray.xudp.basekey", xudpKey)
                }
                if (tunFd != null) {
                    put("xray.tun.fd", tunFd.toString())
                }
            }

            val staticHosts = XrayJson.staticHosts
            putJsonObject("dns") {
                put("tag", "dns-module")
                put("queryStrategy", if (settings.ipv6) "UseIP" else "UseIPv4")
                val hosts = LinkedHashMap<String, JsonElement>()
                for ((key, value) in staticHosts) {
                    hosts[key] = JsonArray(value.map { JsonPrimitive(it) })
                }
                // Resolved addresses never override the built-in host entries.
                for ((key, value) in TreeMap(resolvedHosts)) {
                    if (!staticHosts.containsKey(key) && value.isNotEmpty()) {
                        hosts[key] = JsonArray(value.map { JsonPrimitive(it) })
                    }
                }
                put("hosts", JsonObject(hosts))

                val servers = ArrayList<JsonElement>()
                if (splitDomestic) {
                    // An absent or empty policy list falls back to the built-in domestic servers.
                    val domesticServers = dnsPolicy?.domesticServers?.takeIf { it.isNotEmpty() }
                        ?: XrayJson.defaultDomesticDns
                    for (address in domesticServers) {
                        servers.add(buildJsonObject {
                            put("address", address)
                            put("domains", XrayJson.stringArray(domesticDomains))
                            put("expectedIPs", XrayJson.stringArray(domesticIps))
                            put("skipFallback", true)
                            put("tag", "dns-domestic")
                        })
                    }
                }
                var upstream = dnsPolicy?.servers?.takeIf { it.isNotEmpty() } ?: XrayJson.defaultDns
                // Any provider other than DEFAULT replaces the policy servers. CUSTOM keeps them
                // when the field is empty or is not a tunnel DNS server.
                upstream = when (settings.dnsProvider) {
                    DnsProvider.DEFAULT -> upstream
                    DnsProvider.CLOUDFLARE -> listOf("https://cloudflare-dns.com/dns-query", "1.1.1.1")
                    DnsProvider.GOOGLE -> listOf("https://dns.google/dns-query", "8.8.8.8")
                    DnsProvider.CUSTOM -> {
                        val custom = settings.customDns.trim()
                        when {
                            custom.isEmpty() -> upstream
                            AddressRules.isTunnelDnsServer(custom) -> listOf(custom)
                            else -> {
                                // The custom value is cut to 64 characters so a long entry cannot
                                // flood the log.
                                logger2.warn(
                                    "custom DNS \"${custom.take(64)}\" is no DNS server the app queries through the tunnel (a typo, or one Xray asks outside it); using ${upstream.joinToString()} instead"
                                )
                                upstream
                            }
                        }
                    }
                }
                for (server in upstream) {
                    // Servers given as host and port become objects; anything else is passed through as is.
                    val match = XrayJson.dnsUrlPattern.matchEntire(server.trim())
                    // For example, "[2606:4700::1111]:53" becomes host "2606:4700::1111" and port
                    // 53, with the brackets removed.
                    val hostPort: Pair<String, Int>? = if (match != null) {
                        match.groupValues[1].removeSurrounding("[", "]") to match.groupValues[2].toInt()
                    } else {
                        AddressRules.hostPortPattern.matchEntire(server.trim())?.let { found ->
                            val host = found.groupValues[1]
                            val port = found.groupValues[2]
                            if (AddressRules.isValidHost(host) && AddressRules.isValidPort(port)) {
                                host to port.toInt()
                            } else {
                                null
                            }
                        }
                    }
                    // A port outside 1..65535 (for example 0) leaves the server as a plain string,
                    // exactly as entered.
                    val element: JsonElement = if (hostPort != null && hostPort.second in 1..65535) {
                        buildJsonObject {
                            put("address", hostPort.first)
                            put("port", hostPort.second)
                        }
                    } else {
                        JsonPrimitive(server)
                    }
                    servers.add(element)
                }
                put("servers", JsonArray(servers))
            }

            val inbounds = ArrayList<JsonElement>()
            if (hasTun) {
                inbounds.add(buildJsonObject {
                    put("tag", "tun")
                    put("protocol", "tun")
                    putJsonObject("settings") {
                        put("name", "tun0")
                        // The TUN interface name and MTU are fixed here and do not depend on
                        // settings.
                        put("mtu", 1500)
                        put("userLevel", userLevel)
                    }
                    put("sniffing", XrayJson.sniffing())
                })
            }
            val socksInbound = input.socks
            // The SOCKS inbound is always present and requires the request's user and password. It
            // also carries UDP.
            inbounds.add(buildJsonObject {
                put("tag", "socks")
                put("protocol", "socks")
                put("listen", socksInbound.listen)
                put("port", socksInbound.port)
                putJsonObject("settings") {
                    put("auth", "password")
                    putJsonArray("accounts") {
                        addJsonObject {
                            put("user", socksInbound.user)
                            put("pass", socksInbound.password)
                        }
                    }
                    put("udp", true)
                    put("userLevel", userLevel)
                }
                put("sniffing", XrayJson.sniffing())
            })
            if (sidecar != null) {
                inbounds.add(XrayJson.sidecarInbound(sidecar))
            }
            put("inbounds", JsonArray(inbounds))

            val outbounds = ArrayList<JsonElement>()
            // The proxy outbound is added first, and Xray uses the first outbound for traffic that
            // matches no rule.
            outbounds.add(
                XrayJson.proxyOutbound(
                    input.profile, bridge, false,
                    hosts = input.resolvedHosts, tweaks = input.transportTweaks,
                )
            )
            val profileSidecar = profile.sidecar
            if (profileSidecar != null) {
                outbounds.add(XrayJson.sidecarOutbound(profileSidecar))
            }
            val i2p = profile.i2p
            if (i2p != null) {
                // A profile with I2P settings but no router port throws IllegalArgumentException
                // instead of producing a config.
                val port = requireNotNull(input.i2pPort) { "the I2P router is not running" }
                outbounds.add(XrayJson.i2pOutbound(i2p, port))
            }
            if (bridge != null) {
                outbounds.add(XrayJson.bridgeOutbound(bridge, resolvedHosts, false))
            }
            outbounds.add(XrayJson.directOutbound())
            outbounds.add(XrayJson.blockOutbound())
            outbounds.add(buildJsonObject {
                put("tag", "dns-out")
                put("protocol", "dns")
            })
            put("outbounds", JsonArray(outbounds))

            putJsonObject("routing") {
                // Domains that match no domain rule are resolved, and IP rules are then tried on
                // the result.
                put("domainStrategy", "IPIfNonMatch")
                val rules = ArrayList<JsonElement>()
                // Xray applies the first matching rule, so the sidecar rules come first and take
                // precedence over everything below.
                if (sidecar != null) {
                    rules.addAll(XrayJson.sidecarRules(sidecar))
                }
                // DNS queries from the inbounds must hit dns-out before any proxy, block or direct
                // rule can catch port 53.
                rules.add(
                    XrayJson.rule(
                        "inboundTag" to XrayJson.stringArray(dnsInbounds),
                        "port" to JsonPrimitive(53),
                        "outboundTag" to JsonPrimitive("dns-out"),
                    )
                )
                // This rule must precede the dns-module rule so the domestic servers' queries
                // bypass the proxy.
                if (splitDomestic) {
                    rules.add(
                        XrayJson.rule(
                            "inboundTag" to XrayJson.stringArray(listOf("dns-domestic")),
                            "outboundTag" to JsonPrimitive("direct"),
                        )
                    )
                }
                // Every other query from the DNS module goes through the proxy.
                rules.add(
                    XrayJson.rule(
                        "inboundTag" to XrayJson.stringArray(listOf("dns-module")),
                        "outboundTag" to JsonPrimitive("proxy"),
                    )
                )
                // Dropping UDP 443 blocks QUIC, so clients fall back to TCP.
                if (settings.blockQuic) {
                    rules.add(
                        XrayJson.rule(
                            "network" to JsonPrimitive("udp"),
                            "port" to JsonPrimitive(443),
                            "outboundTag" to JsonPrimitive("block"),
                        )
                    )
                }
                if (settings.blockAds && geoLevel != GeoDataLevel.NONE) {
                    // FULL geo data uses the broader ads category. Other levels use the smaller
                    // list.
                    val adsList = if (geoLevel == GeoDataLevel.FULL) "geosite:category-ads-all" else "geosite:ads"
                    rules.add(
                        XrayJson.rule(
                            "domain" to XrayJson.stringArray(listOf(adsList)),
                            "outboundTag" to JsonPrimitive("block"),
                        )
                    )
                }
                if (settings.bypassLan) {
                    // Without geo files, the geoip list cannot be used, so literal LAN CIDRs are
                    // used instead.
                    val lanIps = if (geoLevel == GeoDataLevel.NONE) LanRanges.cidrs else listOf("geoip:private")
                    val lanDomains = if (geoLevel == GeoDataLevel.FULL) listOf("geosite:private") else XrayJson.privateDomains
                    rules.add(
                        XrayJson.rule(
                            "ip" to XrayJson.stringArray(lanIps),
                            "outboundTag" to JsonPrimitive("direct"),
                        )
                    )
                    rules.add(
                        XrayJson.rule(
                            "domain" to XrayJson.stringArray(lanDomains),
                            "outboundTag" to JsonPrimitive("direct"),
                        )
                    )
                }
                // Domestic domains and IPs go direct only after the LAN and block rules have had
                // their chance.
                if (splitDomestic) {
                    rules.add(
                        XrayJson.rule(
                            "domain" to XrayJson.stringArray(domesticDomains),
                            "outboundTag" to JsonPrimitive("direct"),
                        )
                    )
                    rules.add(
                        XrayJson.rule(
                            "ip" to XrayJson.stringArray(domesticIps),
                            "outboundTag" to JsonPrimitive("direct"),
                        )
                    )
                }
                put("rules", JsonArray(rules))
            }
        }
        return json.encodeToString(JsonObject.serializer(), root)
    }
}
