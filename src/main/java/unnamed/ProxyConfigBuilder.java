/*
 * Builds proxy configuration pieces as JSON objects, and buildConfig encodes the chosen outbound
 * set to a string with the shared codec. buildConfig takes one path from the parsed route: an I2P
 * pair (a WARP outbound dialing through a local SOCKS outbound), a STUN pair (a WARP outbound
 * dialing through the stun-relay outbound), a lone WARP outbound, or a VLESS/REALITY outbound that
 * may dial through a TLS SOCKS bridge. Outbounds refer to each other by tag, so a tag set in one
 * method ("bridge", "stun-relay", "i2p-<name>") has to equal the dialerProxy string set in
 * another. Integer mask arguments are flags that swap an argument for null, an empty map or the
 * route's own address. The other methods build policy, routing rules, sniffing and a VLESS inbound
 * from the same static presets.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.text.Regex;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * Assembles the pieces of the Xray JSON config: outbounds, policy, routing rules
 * and sniffing settings.
 */
public final class ProxyConfigBuilder {

    /**
     * Destination range that buildRoutingRules lets the stun-share inbound reach directly, merged
     * there with the bundle endpoint's IP literal.
     */
    public static final List<String> warpCidrs = CollectionHelpers.listOfOne("162.159.192.0/20");

    /** DNS-over-HTTPS resolver URLs. */
    public static final List<String> doh = CollectionHelpers.listOf(new String[]{"https://dns.google/dns-query", "https://1.1.1.1/dns-query"});

    public static final List<String> bootstrapIps = CollectionHelpers.listOf(new String[]{"178.22.122.100", "185.51.200.2"});

    /** Well-known DNS hostnames and their fixed addresses. */
    public static final LinkedHashMap<String, List<String>> dnsServerPresets;

    static {
        // needsDirectResolve treats any of these four hostnames as needing a direct resolve even
        // when directOverrides has no entry for it.
        Pair[] presets = new Pair[4];
        presets[0] = new Pair("dns.google", CollectionHelpers.listOf(new String[]{"8.8.8.8", "8.8.4.4"}));
        presets[1] = new Pair("cloudflare-dns.com", CollectionHelpers.listOf(new String[]{"1.1.1.1", "1.0.0.1"}));
        presets[2] = new Pair("one.one.one.one", CollectionHelpers.listOf(new String[]{"1.1.1.1", "1.0.0.1"}));
        presets[3] = new Pair("dns.quad9.net", CollectionHelpers.listOfOne("9.9.9.9"));
        // The LinkedHashMap keeps the pairs in the order they are listed.
        LinkedHashMap map = new LinkedHashMap<>(MapBuilders.mapCapacity(4));
        MapBuilders.putAll(map, presets);
        dnsServerPresets = map;
    }

    /** Local-network domain suffixes. */
    public static final List<String> privateDomains = CollectionHelpers.listOf(new String[]{
            "domain:lan", "domain:local", "domain:localdomain",
            "domain:localhost", "domain:home.arpa", "domain:internal"});

    static {
        // Per filter level: the geosite/geoip set pair; the resulting map is not kept.
        Pair[] levels = new Pair[3];
        // NONE pairs two empty sets. LITE and FULL share the geoip set (ir, private) and differ
        // only in geosite: FULL adds private and uses category-ads-all in place of ads.
        levels[0] = new Pair(FilterLevel.NONE, new Pair(EmptySet.INSTANCE, EmptySet.INSTANCE));
        levels[1] = new Pair(FilterLevel.LITE, new Pair(Sets.setOf(new String[]{"ir", "category-ir", "ads"}), Sets.setOf(new String[]{"ir", "private"})));
        levels[2] = new Pair(FilterLevel.FULL, new Pair(Sets.setOf(new String[]{"ir", "category-ir", "category-ads-all", "private"}), Sets.setOf(new String[]{"ir", "private"})));
        MapBuilders.mapOf(levels);
    }

    public static final List<String> iranIpRules = CollectionHelpers.listOf(new String[]{"domain:ir", "geosite:ir", "geosite:category-ir"});

    public static final Regex hostPortPattern = new Regex("^(\\d{1,3}(?:\\.\\d{1,3}){3}|\\[[0-9A-Fa-f:.]+])\\s*:\\s*(\\d{1,5})$");

    public static final List<String> iranGeoIp = CollectionHelpers.listOfOne("geoip:ir");

    public static final List<String> sniffProtocols = CollectionHelpers.listOf(new String[]{"http", "tls", "quic"});

    /**
     * Computed by SeedBytes on the first read of the Lazy's value, not when the class loads.
     */
    public static final Lazy deviceSeed = LazyKt.lazy(new SeedBytes((byte) 26));
    /**
     * Codec that buildConfig uses to encode whichever JSON element it builds.
     */
    public static final JsonCodec json = JsonDefaults.JSON;

    /**
     * Outbound tagged "block", which the second rule from buildRoutingRules targets; its settings
     * nest an http-type response object.
     */
    public static JsonObject blockOutbound() {
        Map b = new LinkedHashMap();
        Members.putString("block", b, "tag");
        Members.putString("blackhole", b, "protocol");
        Map bm = new LinkedHashMap();
        Map bi = new LinkedHashMap();
        Members.putString("http", bi, "type");
        Members.putObject(bi, bm, "response");
        Members.putObject(bm, b, "settings");
        return new JsonObject(b);
    }

    /**
     * SOCKS-over-TLS outbound tagged "bridge", which buildOutbound dials through when a hop is
     * given. When anyHostport is set, the dial address is the first directOverrides entry for
     * hop.host. Otherwise it is the host itself, and sockopt UseIP may be added instead.
     */
    public static JsonObject bridgeOutbound(ArtifactRef hop, Map directOverrides, boolean anyHostport) {
        Map b = new LinkedHashMap();
        String serverAddress;
        if (anyHostport) {
            List resolved = (List) directOverrides.get(hop.host);
            if (resolved != null) {
                serverAddress = (String) IterableHelpers.firstOrNull(resolved);
                if (serverAddress == null) {
                    serverAddress = hop.host;
                }
            } else {
                serverAddress = hop.host;
            }
        } else {
            serverAddress = hop.host;
        }
        Members.putString("bridge", b, "tag");
        Members.putString("socks", b, "protocol");
        Map s = new LinkedHashMap();
        Members.putString(serverAddress, s, "address");
        Members.putNumber(hop.port, s, "port");
        // Credentials are read as "user:pass", split around ':'. With no ':', pass takes the ""
        // default given here. An empty auth sends neither field.
        if (hop.auth.length() > 0) {
            s.put("user", Primitives.string(StringSplitter.substringBeforeChar(hop.auth, ':')));
            s.put("pass", Primitives.string(StringSplitter.substringAfterChar(hop.auth, ':', "")));
        }
        Members.putObject(s, b, "settings");
        Map st = new LinkedHashMap();
        Members.putString("raw", st, "network");
        Members.putString("tls", st, "security");
        Map t = new LinkedHashMap();
        // The server name stays the hop's hostname even when the address above was replaced by a
        // resolved IP, so TLS still names the real host.
        Members.putString(hop.host, t, "serverName");
        Members.putString("chrome", t, "fingerprint");
        if (hop.fp.length() > 0) {
            // The pin is lower-cased before use, so an uppercase hex fingerprint from the hop is
            // accepted.
            t.put("pinnedPeerCertSha256", Primitives.string(hop.fp.toLowerCase(Locale.ROOT)));
        }
        Members.putObject(t, st, "tlsSettings");
        // Only reached without anyHostport, because that path has already put a resolved address
        // in place of the name.
        if (!anyHostport && needsDirectResolve(serverAddress, directOverrides)) {
            Map sm = new LinkedHashMap();
            Members.putString("UseIP", sm, "domainStrategy");
            Members.putObject(sm, st, "sockopt");
        }
        Members.putObject(st, b, "streamSettings");
        return new JsonObject(b);
    }

    /**
     * Outbound tagged "direct", which the allow rule from buildRoutingRules targets. It resolves
     * domains itself (UseIP) before dialing.
     */
    public static JsonObject directOutbound() {
        Map b = new LinkedHashMap();
        Members.putString("direct", b, "tag");
        Members.putString("freedom", b, "protocol");

        Map st = new LinkedHashMap();
        Map sm = new LinkedHashMap();
        Members.putString("UseIP", sm, "domainStrategy");

        Map happyEyeballs = new LinkedHashMap();
        // Happy-eyeballs values: a 250 ms delay between address attempts, with 2 set as
        // interleave.
        Members.putNumber(250, happyEyeballs, "tryDelayMs");
        Members.putNumber(2, happyEyeballs, "interleave");
        Members.putObject(happyEyeballs, sm, "happyEyeballs");

        Members.putObject(sm, st, "sockopt");
        Members.putObject(st, b, "streamSettings");
        return new JsonObject(b);
    }

    /**
     * Local SOCKS outbound on loopback. Its tag "i2p-" + name equals the dialerProxy that
     * buildOutbound puts on the WARP outbound for the same I2P network, which chains the two.
     */
    public static JsonObject i2pSocksOutbound(I2pNetwork endpoint, int socksport) {
        Map b = new LinkedHashMap();
        b.put("tag", Primitives.string("i2p-" + endpoint.name));
        Members.putString("socks", b, "protocol");

        Map s = new LinkedHashMap();
        Members.putString("127.0.0.1", s, "address");
        Members.putNumber(socksport, s, "port");
        Members.putObject(s, b, "settings");
        return new JsonObject(b);
    }

    /** True for any string containing ':' and for a dotted quad with every part in 0..255. */
    public static boolean isIpv4Address(String host) {
        if (!StringSplitter.containsChar(host, ':')) {
            List parts = StringSplitter.splitByChars(host, new char[]{'.'});
            if (parts.size() == 4) {
                if (parts.isEmpty()) return true;
                for (String element : (List<String>) parts) {
                    // Each part must be 1 to 3 characters, all digits, so parseInt never sees more
                    // than 999.
                    if (element.length() > 0 && element.length() <= 3) {
                        for (int i = 0; i < element.length(); i++) {
                            if (!Character.isDigit(element.charAt(i))) return false;
                        }
                        if (Integer.parseInt(element) <= 255) continue;
                        return false;
                    }
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * True for a hostname that is one of the DNS presets or has resolved
     * addresses in directOverrides; false for IP literals.
     */
    public static boolean needsDirectResolve(String server, Map directOverrides) {
        if (isIpv4Address(server)) return false;
        if (dnsServerPresets.containsKey(server)) return true;
        Collection records = (List) directOverrides.get(server);
        // A missing key is treated as an empty list, so it reads the same as a key mapped to no
        // records.
        if ((records != null ? records : EmptyList.INSTANCE).isEmpty()) return false;
        return true;
    }

    /**
     * MASQUE outbound tagged "proxy". Its TLS settings come from the bundle record and its keys
     * and tunnel addresses from the registration. It fails when both addresses are blank.
     */
    public static JsonObject warpOutbound(DeviceRecord stored, RegistrationResult warp, String dialerProxy, Endpoint endpoint) {
        Iterable candidates = CollectionHelpers.listOf(new String[]{warp.addressV4, warp.addressV6});
        ArrayList addresses = new ArrayList();
        for (Object candidate : candidates) {
            // Blank addresses are dropped, so a registration with only addressV4 yields an address
            // array of one entry.
            if (!Chars.isBlank((String) candidate)) {
                addresses.add(candidate);
            }
        }
        if (addresses.isEmpty()) {
            Failures.fail("WARP registration has no tunnel address");
            return null;
        }

        Map b = new LinkedHashMap();
        Members.putString("proxy", b, "tag");
        Members.putString("masque", b, "protocol");

        Map s = new LinkedHashMap();
        Members.putString(endpoint.host, s, "address");
        Members.putNumber(endpoint.port, s, "port");
        Members.putObject(s, b, "settings");

        Map st = new LinkedHashMap();
        Members.putString("masque", st, "network");
        Members.putString("tls", st, "security");

        Map t = new LinkedHashMap();
        Members.putString(stored.sni, t, "serverName");
        // ALPN holds the single protocol named by the record's http field.
        t.put("alpn", stringArray(CollectionHelpers.listOfOne(stored.http)));
        Members.putString(stored.tlsMin, t, "minVersion");
        Members.putString(stored.tlsMax, t, "maxVersion");
        Members.putObject(t, st, "tlsSettings");

        Map ms = new LinkedHashMap();
        Map warp2 = new LinkedHashMap();
        Members.putString(warp.privateKey, warp2, "privateKey");
        Members.putString(warp.publicKey, warp2, "publicKey");
        warp2.put("address", stringArray(addresses));
        Members.putObject(warp2, ms, "warp");
        Members.putObject(ms, st, "masqueSettings");

        // With a dialer, the MASQUE traffic is sent through the outbound of that tag, such as
        // "stun-relay" or "i2p-<name>".
        if (dialerProxy != null) {
            Map sm = new LinkedHashMap();
            Members.putString(dialerProxy, sm, "dialerProxy");
            Members.putObject(sm, st, "sockopt");
        }

        Members.putObject(st, b, "streamSettings");
        return new JsonObject(b);
    }

    /**
     * Bit 4 of mask drops the dialer proxy. The bundle's endpoint wins; otherwise the
     * registration's endpoint host is used on port 443.
     */
    public static JsonObject buildWarpOutbound(DeviceRecord stored, RegistrationResult warp, int mask) {
        // Traces: mask 12 has 12 & 4 = 4, so there is no dialer. Mask 8 has 8 & 4 = 0, so the
        // dialer is "stun-relay", the tag buildStunOutbound sets.
        String dialerProxy = (mask & 4) != 0 ? null : "stun-relay";
        String bundleEndpoint = stored.endpoint;
        if (Chars.isBlank(bundleEndpoint)) {
            bundleEndpoint = null;
        }
        Endpoint warpEndpoint;
        // A blank or unparsable bundle endpoint falls through to the registration's endpoint.
        if (bundleEndpoint == null || (warpEndpoint = EndpointParser.parse(bundleEndpoint)) == null) {
            String registered = warp.endpoint;
            if (Chars.isBlank(registered)) {
                registered = null;
            }
            if (registered != null) {
                Endpoint skeletonServer = EndpointParser.parse(registered);
                if (skeletonServer != null) {
                    // Only the host is taken from the registered endpoint; its parsed port is
                    // replaced by 443.
                    warpEndpoint = new Endpoint(443, skeletonServer.host);
                } else {
                    warpEndpoint = null;
                }
            } else {
                warpEndpoint = null;
            }
        }
        if (warpEndpoint != null) return warpOutbound(stored, warp, dialerProxy, warpEndpoint);
        // The return after fail is reached only if fail returns.
        Failures.fail("WARP has no endpoint: none in the bundle, none from the registration");
        return null;
    }

    /**
     * Policy with a connection level "8", the level both VLESS outbounds set, plus system stats.
     * toDevice adds per-user stats at level "0" and inbound stats under system.
     */
    public static JsonObject buildPolicy(boolean toDevice) {
        Integer one = 1;
        Map b = new LinkedHashMap();

        Map levels = new LinkedHashMap();
        if (toDevice) {
            StatsBuilder sm = new StatsBuilder((byte) 1);
            StatsFlags.enable(sm, "statsUserUplink");
            StatsFlags.enable(sm, "statsUserDownlink");
            StatsFlags.enable(sm, "statsUserOnline");
            levels.put("0", sm.build());
        }

        Map l8 = new LinkedHashMap();
        // Level 8 limits: handshake 4, connIdle 300, and 1 for each of uplinkOnly and
        // downlinkOnly.
        Members.putNumber(4, l8, "handshake");
        Members.putNumber(300, l8, "connIdle");
        l8.put("uplinkOnly", Primitives.number(one));
        l8.put("downlinkOnly", Primitives.number(one));
        Members.putObject(l8, levels, "8");
        Members.putObject(levels, b, "levels");

        StatsBuilder system = new StatsBuilder((byte) 1);
        if (toDevice) {
            StatsFlags.enable(system, "statsInboundUplink");
            StatsFlags.enable(system, "statsInboundDownlink");
        }
        // Outbound uplink and downlink stats are enabled whether or not toDevice is set.
        StatsFlags.enable(system, "statsOutboundUplink");
        StatsFlags.enable(system, "statsOutboundDownlink");
        b.put("system", system.build());
        return new JsonObject(b);
    }

    /**
     * Bits of mask: 4 = no hopResolved, 8 = no warp, 16 = no i2pSocks.
     */
    public static String buildConfig(RouteSpec parsed, ArtifactRef hop, Map hopResolved, RegistrationResult warp, Integer i2pSocks, int mask) {
        // Each mask bit replaces a parameter with its default before use, so a caller can pass
        // placeholders for hopResolved, warp and i2pSocks.
        if ((mask & 4) != 0) {
            hopResolved = EmptyMap.INSTANCE;
        }
        RegistrationResult registration;
        if ((mask & 8) != 0) {
            registration = null;
        } else {
            registration = warp;
        }
        if ((mask & 0x10) != 0) {
            i2pSocks = null;
        }
        String bridgeHost;
        String server = parsed.addr;
        I2pNetwork i2p = parsed.i2p;
        JsonCodec codec = json;
        // The I2P path is tested before STUN and plain WARP, and it fails without a SOCKS port
        // because its WARP outbound dials "i2p-<name>".
        if (i2p != null) {
            ArrayList outbounds = new ArrayList();
            // Mask 24 = 8 | 16, so buildOutbound uses parsed.addr as host and empty overrides
            // while keeping the registration.
            outbounds.add(buildOutbound(parsed, null, true, null, null, registration, 24));
            if (i2pSocks != null) {
                outbounds.add(i2pSocksOutbound(i2p, i2pSocks.intValue()));
                return codec.encode((KSerializer) JsonElement.Companion.serializer(), new JsonArray(outbounds));
            }
            Failures.fail("the I2P router is not running");
            return null;
        }
        StunConfig stun = parsed.stun;
        // Encoded as a two-element array: the WARP outbound and the "stun-relay" outbound it dials
        // through.
        if (stun != null) {
            ArrayList outbounds2 = new ArrayList();
            outbounds2.add(buildOutbound(parsed, null, true, null, null, registration, 24));
            outbounds2.add(buildStunOutbound(stun));
            return codec.encode((KSerializer) JsonElement.Companion.serializer(), new JsonArray(outbounds2));
        }
        if (parsed.warp != null) {
            // A lone WARP route is encoded as a single object, not an array.
            return codec.encode((KSerializer) JsonElement.Companion.serializer(), buildOutbound(parsed, null, true, null, null, registration, 24));
        }
        List resolved;
        // With no hop, the first resolved address for the server is used if one exists. With a
        // hop, the server name is kept, and only the bridge uses hopResolved.
        if (hop != null || (resolved = (List) hopResolved.get(server)) == null || (bridgeHost = (String) IterableHelpers.firstOrNull(resolved)) == null) {
            bridgeHost = server;
        }
        // Mask 48 = 16 | 32 drops overrides and WARP but keeps bridgeHost as the dial address.
        JsonElement outbound = buildOutbound(parsed, hop, true, bridgeHost, null, null, 48);
        if (hop != null) {
            List outbounds3 = new ArrayList();
            outbounds3.add(outbound);
            // anyHostport true makes the bridge dial the first hopResolved address for the hop
            // host.
            outbounds3.add(bridgeOutbound(hop, hopResolved, true));
            outbound = new JsonArray(outbounds3);
        }
        return codec.encode((KSerializer) JsonElement.Companion.serializer(), outbound);
    }

    /**
     * Bits of mask: 8 = host is the parsed server, 16 = no directOverrides, 32 = no warp.
     */
    public static JsonObject buildOutbound(RouteSpec parsed, ArtifactRef hop, boolean anyHostport, String host, Map directOverrides, RegistrationResult warp, int mask) {
        // Mask bits 8, 16 and 32 give 8, 16 and 32 in the test below, so the same mask value means
        // the same defaults at every call site.
        if ((mask & 8) != 0) {
            host = parsed.addr;
        }
        if ((mask & 0x10) != 0) {
            directOverrides = EmptyMap.INSTANCE;
        }
        JsonObject warpOb = null;
        if ((mask & 0x20) != 0) {
            warp = null;
        }
        DeviceRecord warpEntry = parsed.warp;
        String spiderX = parsed.spx;
        DeviceRecord warpH2Entry = parsed.device;
        // Order matters: a WARP entry wins over STUN, and STUN wins over I2P. Only the I2P branch
        // and the plain VLESS path fall through.
        if (warpEntry != null) {
            if (warp == null) {
                Failures.fail("WARP is not registered on this device yet");
                return null;
            }
            // Mask 12 has bit 4 set, so a plain WARP outbound gets no dialer proxy.
            return buildWarpOutbound(warpEntry, warp, 12);
        }
        if (parsed.stun != null) {
            if (warpH2Entry == null) {
                Failures.fail("STUN needs the bundle's WARP entry over HTTP/2");
                return null;
            }
            if (warp == null) {
                Failures.fail("WARP is not registered on this device yet");
                return null;
            }
            // Mask 8 leaves bit 4 clear, so the outbound dials through "stun-relay".
            return buildWarpOutbound(warpH2Entry, warp, 8);
        }
        I2pNetwork i2p = parsed.i2p;
        if (i2p != null) {
            if (warpH2Entry == null) {
                Failures.fail("I2P needs the bundle's WARP entry over HTTP/2");
                return null;
            }
            if (warp == null) {
                Failures.fail("WARP is not registered on this device yet");
                return null;
            }
            // The dialer tag and the endpoint come from the I2P network, so its WARP outbound goes
            // through the matching local SOCKS outbound.
            warpOb = warpOutbound(warpH2Entry, warp, StringConcat.concat("i2p-", i2p.name),
                    new Endpoint(i2p.warpPort, i2p.warp));
        }
        if (warpOb != null) return warpOb;

        Map b = new LinkedHashMap();
        Members.putString("proxy", b, "tag");
        Members.putString("vless", b, "protocol");

        Map s = new LinkedHashMap();
        Members.putString(host, s, "address");
        Members.putNumber(parsed.port, s, "port");
        Members.putString(parsed.uuid, s, "id");
        Members.putString(parsed.flow, s, "flow");
        Members.putString("none", s, "encryption");
        Members.putNumber(8, s, "level");
        Members.putObject(s, b, "settings");

        Map st = new LinkedHashMap();
        Members.putString("raw", st, "network");
        Members.putString("reality", st, "security");

        Map r = new LinkedHashMap();
        Members.putString(parsed.sni, r, "serverName");
        Members.putString(parsed.fp, r, "fingerprint");
        // Trailing '=' padding is stripped from the public key, so "abc=" and "abc" yield the same
        // value.
        r.put("publicKey", Primitives.string(StringSplitter.trimEnd(parsed.pbk, '=')));
        Members.putString(parsed.sid, r, "shortId");
        if (spiderX.length() > 0) {
            Members.putString(spiderX, r, "spiderX");
        }
        Members.putObject(r, st, "realitySettings");

        Map sm = new LinkedHashMap();
        // "bridge" equals the tag set by bridgeOutbound.
        if (hop != null) Members.putString("bridge", sm, "dialerProxy");
        // UseIP is only added for a direct dial, never alongside a bridge.
        if (hop == null && !anyHostport && needsDirectResolve(host, directOverrides)) {
            Members.putString("UseIP", sm, "domainStrategy");
        }
        // When neither option applies, no sockopt key is written at all.
        if (sm.isEmpty()) sm = null;
        if (sm != null) st.put("sockopt", new JsonObject(sm));
        Members.putObject(st, b, "streamSettings");

        Map mux = new LinkedHashMap();
        mux.put("enabled", JsonElementKt.JsonPrimitive(Boolean.FALSE));
        Members.putObject(mux, b, "mux");
        return new JsonObject(b);
    }

    /**
     * Finalmask section with one realm-type UDP entry. pool true, used by the inbound, adds port
     * mapping and the pool name; the outbound passes false.
     */
    public static JsonObject realmUdp(StunConfig ai, boolean pool) {
        Map b = new LinkedHashMap();

        List udp = new ArrayList();
        Map udpItem = new LinkedHashMap();
        Members.putString("realm", udpItem, "type");
        Map s = new LinkedHashMap();
        Members.putString(ai.realm, s, "url");
        s.put("stunServers", stringArray(ai.stunServers));
        Members.putString("V4", s, "ipMode");
        if (pool) {
            Map p = new LinkedHashMap();
            p.put("enabled", JsonElementKt.JsonPrimitive(Boolean.TRUE));
            Members.putObject(p, s, "portMapping");
            Members.putString(ai.pool, s, "pool");
        }
        Members.putObject(s, udpItem, "settings");
        udp.add(new JsonObject(udpItem));
        b.put("udp", new JsonArray(udp));
        return new JsonObject(b);
    }

    /**
     * Builds a JSON object from key/value pairs in argument order, working on a copy of the array.
     */
    public static JsonObject objectOf(Pair... pairs) {
        Pair[] copy = Arrays.copyOf(pairs, pairs.length);
        int capacity = MapBuilders.mapCapacity(copy.length);
        LinkedHashMap map = new LinkedHashMap<>(capacity);
        MapBuilders.putAll(map, copy);
        return new JsonObject(map);
    }

    /**
     * Inbound tagged "stun-share" that listens on all IPv4 interfaces at target.port. It accepts
     * one client whose id comes from the realm and serves TLS with the realm's certificate and
     * key.
     */
    public static JsonObject buildInboundVless(InboundSpec target) {
        Map b = new LinkedHashMap();
        StunConfig clientRealm = target.realm;
        Members.putString("stun-share", b, "tag");
        Members.putString("vless", b, "protocol");
        Members.putString("0.0.0.0", b, "listen");
        Members.putNumber(target.port, b, "port");

        Map s = new LinkedHashMap();
        Members.putString("none", s, "decryption");
        List clients = new ArrayList();
        Map client = new LinkedHashMap();
        Members.putString(clientRealm.uuid, client, "id");
        Members.putString("stun-share", client, "email");
        clients.add(new JsonObject(client));
        s.put("clients", new JsonArray(clients));
        Members.putObject(s, b, "settings");

        Map st = new LinkedHashMap();
        Members.putString("xhttp", st, "network");
        Members.putString("tls", st, "security");

        Map t = new LinkedHashMap();
        t.put("alpn", stringArray(CollectionHelpers.listOfOne("h3")));

        List certs = new ArrayList();
        Map cert = new LinkedHashMap();
        // The PEM text for both certificate and key goes through RealmCodec.splitPem and is stored
        // as string arrays.
        cert.put("certificate", stringArray(RealmCodec.splitPem(clientRealm.cert)));
        cert.put("key", stringArray(RealmCodec.splitPem(clientRealm.key)));
        certs.add(new JsonObject(cert));
        t.put("certificates", new JsonArray(certs));
        Members.putObject(t, st, "tlsSettings");

        Map xs = new LinkedHashMap();
        Members.putString(clientRealm.path, xs, "path");
        Members.putObject(xs, st, "xhttpSettings");
        st.put("finalmask", realmUdp(clientRealm, true));
        Members.putObject(st, b, "streamSettings");
        return new JsonObject(b);
    }

    /**
     * Traffic from the stun-share inbound may only go direct to the WARP ranges and
     * to the bundle endpoint's IP literal (if it has one) over TCP 443; everything
     * else from that inbound is blocked.
     */
    public static List buildRoutingRules(InboundSpec target) {
        // Both rules match the same inbound tag, so their order decides what happens to stun-share
        // traffic.
        JsonArray ae = stringArray(CollectionHelpers.listOfOne("stun-share"));
        Pair default0 = new Pair("inboundTag", ae);
        DeviceRecord entry = target.warpEntry;
        String bundleIp = null;
        String v;
        if (entry != null) {
            v = entry.endpoint;
            if (v != null) {
                // Bracketed form: "[2001:db8::1]:443" becomes "2001:db8::1".
                if (Prefixes.startsWith(v, "[", false)) {
                    v = StringSplitter.substringAfterText(v, "[", v);
                    int idx = StringSplitter.indexOfText(v, "]", 0, false, 6);
                    if (idx != -1) {
                        v = v.substring(0, idx);
                    }
                } else {
                    int idx = StringSplitter.indexOfChar(v, ':', 0, 6);
                    if (idx != -1) {
                        v = v.substring(0, idx);
                    }
                }
            } else {
                v = null;
            }
        } else {
            v = null;
        }
        if (v != null) {
            // Only an IPv4-shaped or hex-and-colon string becomes bundleIp; a hostname such as
            // "host.example" is ignored, leaving only warpCidrs.
            Pattern ipv4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$");
            if (!ipv4.matcher(v).matches()) {
                if (StringSplitter.containsChar(v, ':')) {
                    Pattern ipv6 = Pattern.compile("^[0-9a-fA-F:]+$");
                    if (ipv6.matcher(v).matches()) {
                        bundleIp = v;
                    }
                }
            } else {
                bundleIp = v;
            }
        }
        JsonObject[] rules = new JsonObject[2];
        Pair[] allowed = new Pair[5];
        allowed[0] = default0;
        // Duplicates are removed before the list becomes the rule's ip array.
        JsonArray ips = stringArray(IterableHelpers.toList(IterableHelpers.toSet(IterableHelpers.plus(warpCidrs, CollectionHelpers.listOfNotNull(bundleIp)))));
        allowed[1] = new Pair("ip", ips);
        allowed[2] = new Pair("port", Primitives.number(443));
        allowed[3] = new Pair("network", Primitives.string("tcp"));
        allowed[4] = new Pair("outboundTag", Primitives.string("direct"));
        // The narrow direct rule comes first, and the catch-all block rule for the same inbound
        // comes after it.
        rules[0] = objectOf(allowed);
        Pair[] blocked = new Pair[2];
        blocked[0] = new Pair("inboundTag", stringArray(CollectionHelpers.listOfOne("stun-share")));
        blocked[1] = new Pair("outboundTag", Primitives.string("block"));
        rules[1] = objectOf(blocked);

        return CollectionHelpers.listOf(rules);
    }

    /**
     * Sniffing is turned on for the three protocols in sniffProtocols, whose results override the
     * destination.
     */
    public static JsonObject buildSniffing() {
        Map b = new LinkedHashMap();
        b.put("enabled", JsonElementKt.JsonPrimitive(Boolean.TRUE));
        b.put("destOverride", stringArray(sniffProtocols));
        return new JsonObject(b);
    }

    /**
     * Wraps each element as a JSON string; every element is cast to String.
     */
    public static JsonArray stringArray(List values) {
        // Starts the list at the collection's size, or 10 when sizeOrDefault cannot read one.
        ArrayList elements = new ArrayList<>(CollectionUtils.sizeOrDefault(values, 10));
        Iterator it = values.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            elements.add(Primitives.string(str));
        }
        return new JsonArray(elements);
    }

    /**
     * VLESS over XHTTP/TLS outbound tagged "stun-relay", which the STUN path's WARP outbound dials
     * through. The server certificate is pinned by the SHA-256 of the DER decoded from the realm's
     * PEM.
     */
    public static JsonObject buildStunOutbound(StunConfig ai) {
        try {
            Map b = new LinkedHashMap();
            byte[] resolveCertDer = RealmCodec.decodePem(ai.cert);
            String pin;
            if (resolveCertDer != null) {
                // The digest is turned into text by joinToString with an empty separator through
                // RequestMarker, and that text becomes the pin.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(resolveCertDer);
                pin = Sets.joinToString(digest, "", new RequestMarker((byte) 25), 30);
            } else {
                pin = null;
            }
            // A PEM that does not decode fails here before any field is written.
            if (pin == null) {
                Failures.fail("STUN certificate is not a PEM certificate");
                return null;
            }

            Members.putString("stun-relay", b, "tag");
            Members.putString("vless", b, "protocol");

            Map s = new LinkedHashMap();
            Members.putString("192.0.2.1", s, "address");
            Members.putNumber(443, s, "port");
            Members.putString(ai.uuid, s, "id");
            Members.putString("none", s, "encryption");
            Members.putNumber(8, s, "level");
            Members.putObject(s, b, "settings");

            Map st = new LinkedHashMap();
            Members.putString("xhttp", st, "network");
            Members.putString("tls", st, "security");

            Map t = new LinkedHashMap();
            Members.putString(ai.sni, t, "serverName");
            t.put("alpn", stringArray(CollectionHelpers.listOfOne("h3")));
            Members.putString(pin, t, "pinnedPeerCertSha256");
            Members.putObject(t, st, "tlsSettings");

            Map xs = new LinkedHashMap();
            Members.putString(ai.path, xs, "path");
            // Connection reuse settings: a single connection, with the two range strings passed
            // through as given.
            Map xmux = new LinkedHashMap();
            Members.putNumber(1, xmux, "maxConnections");
            Members.putNumber(0, xmux, "cMaxReuseTimes");
            Members.putString("600-900", xmux, "hMaxRequestTimes");
            Members.putString("1800-3000", xmux, "hMaxReusableSecs");
            Members.putNumber(10, xmux, "hKeepAlivePeriod");
            Members.putObject(xmux, xs, "xmux");
            Members.putObject(xs, st, "xhttpSettings");
            // The same realm UDP block as the inbound, but without port mapping or pool.
            st.put("finalmask", realmUdp(ai, false));
            Members.putObject(st, b, "streamSettings");

            Map mux = new LinkedHashMap();
            mux.put("enabled", JsonElementKt.JsonPrimitive(Boolean.FALSE));
            Members.putObject(mux, b, "mux");
            return new JsonObject(b);
        } catch (Throwable thrown) {
            // Any Throwable, including checked ones from MessageDigest, is rethrown unchanged
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept the throw; the object is thrown as it
        // is.
        throw (T) thrown;
    }
}
