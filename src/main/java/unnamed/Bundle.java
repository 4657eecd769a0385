/*
 * Holds one decoded configuration bundle and derives and checks the routes it describes. The
 * constructor takes a bit mask of which properties were present and fills each absent one with a
 * default. Routes come from two places: the explicit server list, and entries built on demand from
 * the warp, stun and i2p sections, which appear only when enabled and when the matching feature
 * flag is on. allRoutes merges these and sorts them, and findRoute searches them in a fixed order.
 * validate walks every section in a set order and returns the first error message, or null. It
 * gathers server ids early and reuses them later to catch id collisions between sections.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlinx.serialization.Serializable;

@Serializable
public final class Bundle {
    /**
     * Single shared companion instance exposed for the serialization runtime.
     */
    public static final BundleCompanion Companion = new BundleCompanion();

    // Lazily created serializers for the servers, bridges and notice properties
    public static final kotlin.Lazy[] childSerializers = {null, null, null, null, null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier((byte) 3)), kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier((byte) 4)), null, null, null, null, null, null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier((byte) 5)), null, null, null};
    /**
     * Wire schema number; defaults to 1 when absent, which is also the only value validate
     * accepts.
     */
    public final int schema;
    /**
     * The one required property; validate additionally demands it be greater than zero.
     */
    public final long version;
    /**
     * Defaults to the empty string when absent; no check in this file inspects its content.
     */
    public final String issued;
    /**
     * Defaults to 0 when absent; validate rejects negative values but allows zero.
     */
    public final int refreshAfter;
    /**
     * Optional timestamp text, null when absent; expiresEpochMillis turns it into milliseconds.
     */
    public final String expires;
    /**
     * Explicit route entries; ids must be unique and each entry must pass the per-server checks in
     * validate.
     */
    public final List servers;
    /**
     * Bridge artifact references, each checked by ReleaseValidators.validateRef during validate.
     */
    public final List bridges;
    public final RoutingConfig routing;
    public final BundleSpec channels;
    public final CoreConfig core;
    /**
     * Defaults to the shared empty list; validate does not examine it.
     */
    public final List revokedCores;
    public final GeoSetConfig geo;
    public final AppConfig app;
    public final Map notice;
    /**
     * Optional device record that drives warpRoute and gates both stunRoute and i2pRoutes; a
     * disabled record is skipped by validate and by every route builder.
     */
    public final DeviceRecord warp;
    public final StunConfig stun;
    public final I2pConfig i2p;

    /**
     * The seen mask has one bit per property in declaration order: schema is 1, version 2, issued
     * 4, and so on up to i2p at 65536. For example, seen = 34 (2 + 32) means only version and
     * servers were supplied, so schema becomes 1, issued "", the lists empty and the object fields
     * null.
     */
    public Bundle(int seen, int schema, long version, String issued, int refreshAfter, String expires, List servers, List bridges, RoutingConfig routing, BundleSpec channels, CoreConfig core, List revokedCores, GeoSetConfig geo, AppConfig app, Map notice, DeviceRecord warp, StunConfig stun, I2pConfig i2p) {
        // bit 1 (version) is the only required property
        if (2 != (seen & 2)) {
            // Reached when bit 2 is clear, meaning version was missing; throwMissingFields reports
            // it against the serializer's descriptor.
            Modifiers.throwMissingFields(seen, 2, BundleSerializer.INSTANCE.descriptor());
            throw null;
        }
        // Defaulting to 1 lets a bundle that omits schema pass the schema check in validate.
        this.schema = (seen & 1) == 0 ? 1 : schema;
        this.version = version;
        if ((seen & 4) == 0) {
            this.issued = "";
        } else {
            this.issued = issued;
        }
        if ((seen & 8) == 0) {
            this.refreshAfter = 0;
        } else {
            this.refreshAfter = refreshAfter;
        }
        if ((seen & 16) == 0) {
            this.expires = null;
        } else {
            this.expires = expires;
        }
        // Absent servers, bridges and revokedCores all receive this one shared empty list
        // instance, so code reading them can iterate without a null test in that case.
        EmptyItemList emptyList = EmptyItemList.INSTANCE;
        if ((seen & 32) == 0) {
            this.servers = emptyList;
        } else {
            this.servers = servers;
        }
        if ((seen & 64) == 0) {
            this.bridges = emptyList;
        } else {
            this.bridges = bridges;
        }
        if ((seen & 128) == 0) {
            this.routing = null;
        } else {
            this.routing = routing;
        }
        if ((seen & 256) == 0) {
            this.channels = null;
        } else {
            this.channels = channels;
        }
        if ((seen & 512) == 0) {
            this.core = null;
        } else {
            this.core = core;
        }
        if ((seen & 1024) == 0) {
            this.revokedCores = emptyList;
        } else {
            this.revokedCores = revokedCores;
        }
        if ((seen & 2048) == 0) {
            this.geo = null;
        } else {
            this.geo = geo;
        }
        if ((seen & 4096) == 0) {
            this.app = null;
        } else {
            this.app = app;
        }
        // Notice defaults to an empty map rather than null, unlike the other object fields.
        // hashCode calls notice.hashCode() with no null check and relies on this.
        this.notice = (seen & 8192) == 0 ? java.util.Collections.EMPTY_MAP : notice;
        // The remaining optional objects default to null, and the route builders and validate test
        // each one for null before use.
        if ((seen & 16384) == 0) {
            this.warp = null;
        } else {
            this.warp = warp;
        }
        if ((32768 & seen) == 0) {
            this.stun = null;
        } else {
            this.stun = stun;
        }
        if ((seen & 65536) == 0) {
            this.i2p = null;
        } else {
            this.i2p = i2p;
        }
    }

    /**
     * Returns the expiry as milliseconds since the epoch. It yields null when expires is absent,
     * blank or not parseable as an ISO offset date-time.
     */
    public final Long expiresEpochMillis() {
        Long l;
        String str = this.expires;
        if (str != null) {
            Set abis = SupportedAbis.ABIS;
            // Blank text is treated the same as an absent value and returns null without
            // attempting a parse.
            if (!Chars.isBlank(str)) {
                try {
                    // OffsetDateTime.parse requires an explicit offset, so a date-time written
                    // without one throws and becomes null here rather than propagating.
                    l = Long.valueOf(OffsetDateTime.parse(str).toInstant().toEpochMilli());
                } catch (DateTimeParseException unused) {
                    l = null;
                }
                return l;
            }
        }
        return null;
    }

    /**
     * Builds one route per i2p network returned by I2pNetworks.select. This happens only when warp
     * exists, is enabled, uses http "h2", and WarpFeature.ENABLED is set. In every other case it
     * returns the empty list.
     */
    public final List i2pRoutes() {
        DeviceRecord deviceRecord;
        List list = EmptyItemList.INSTANCE;
        DeviceRecord deviceRecord2 = this.warp;
        if (deviceRecord2 != null) {
            if (deviceRecord2.enabled) {
                deviceRecord = deviceRecord2;
            } else {
                deviceRecord = null;
            }
            // deviceRecord is non-null only when the record is enabled, so this single test covers
            // the enabled flag, the "h2" transport and the feature flag together.
            if (deviceRecord != null && Equality.areEqual(deviceRecord2.http, "h2") && WarpFeature.ENABLED) {
                Iterable networks = I2pNetworks.select(this.i2p, I2pScope.BOTH);
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(networks, 10));
                list = arrayList;
                for (I2pNetwork network : (Iterable<I2pNetwork>) networks) {
                    String id = network.id;
                    String name = network.name;
                    // A blank network name falls back to a label that depends on whether the
                    // network is public.
                    if (Chars.isBlank(name)) {
                        if (network.isPublic()) {
                            name = "I2P";
                        } else {
                            name = "I2P · private";
                        }
                    }
                    // Each route takes its id, country and weight from the network, its port from
                    // network.warpPort and its sni from the warp record, and it carries both the
                    // warp record and the network itself.
                    arrayList.add(new RouteSpec(id, name, network.country, "", network.warpPort, "", deviceRecord2.sni, "", null, "", network.weight, null, null, null, deviceRecord2, network, 125504));
                }
            }
        }
        return list;
    }

    /**
     * Concatenates routes in the order servers, warp, stun, then i2p, and then sorts them with
     * RouteComparator. The final order is therefore decided by the comparator, not by the
     * concatenation order.
     */
    public final List allRoutes() {
        // nonNullList drops whichever of the warp and stun routes came back null, so disabled
        // sections add nothing to the merge.
        List extraRoutes = Sets.nonNullList(new RouteSpec[]{warpRoute(), stunRoute()});
        ArrayList merged = Collections2.plus(Collections2.plus(this.servers, extraRoutes), i2pRoutes());
        return Collections2.sortedWith(merged, new RouteComparator(new RouteSortKey((byte) 8), (byte) 0));
    }

    /**
     * Returns a route for the stun section, or null. A route needs stun enabled,
     * StunFeature.ENABLED set, and an enabled warp record whose id equals stun.via and whose http
     * is "h2".
     */
    public final RouteSpec stunRoute() {
        StunConfig stunConfig = this.stun;
        StunConfig enabledStun = null;
        if (stunConfig != null && stunConfig.enabled) {
            enabledStun = stunConfig;
        }
        if (enabledStun == null || !StunFeature.ENABLED) {
            return null;
        }
        DeviceRecord deviceRecord;
        DeviceRecord deviceRecord2 = this.warp;
        if (deviceRecord2 == null) {
            deviceRecord = null;
        } else if (deviceRecord2.enabled && Equality.areEqual(deviceRecord2.id, enabledStun.via) && Equality.areEqual(deviceRecord2.http, "h2")) {
            deviceRecord = deviceRecord2;
        } else {
            deviceRecord = null;
        }
        if (deviceRecord == null) {
            return null;
        }
        String str = enabledStun.id;
        String str2 = enabledStun.name;
        if (Chars.isBlank(str2)) {
            str2 = "STUN";
        }
        // The port is fixed at 443, the uuid and sni come from the stun config, and the route
        // carries both the stun config and the chaining warp record.
        return new RouteSpec(str, str2, enabledStun.country, "", 443, enabledStun.uuid, enabledStun.sni, "", null, "", enabledStun.weight, null, null, enabledStun, deviceRecord, null, 322112);
    }

    /**
     * Returns a route built from an enabled warp record when WarpFeature.ENABLED is set, otherwise
     * null. Its port is fixed at 443 and a blank name falls back to a fixed label.
     */
    public final RouteSpec warpRoute() {
        DeviceRecord deviceRecord;
        DeviceRecord deviceRecord2 = this.warp;
        DeviceRecord deviceRecord3 = null;
        if (deviceRecord2 == null) {
            deviceRecord = null;
        } else if (deviceRecord2.enabled) {
            deviceRecord = deviceRecord2;
        } else {
            deviceRecord = null;
        }
        if (deviceRecord != null) {
            deviceRecord3 = deviceRecord2;
        }
        if (deviceRecord3 == null || !WarpFeature.ENABLED) {
            return null;
        }
        String str = deviceRecord3.id;
        String str2 = deviceRecord3.name;
        if (Chars.isBlank(str2)) {
            str2 = "Cloudflare WARP";
        }
        return new RouteSpec(str, str2, deviceRecord3.country, "", 443, "", deviceRecord3.sni, "", null, "", deviceRecord3.weight, null, deviceRecord3, null, null, null, 485952);
    }

    /**
     * Compares all seventeen properties in declaration order, using Equality.areEqual for every
     * nullable or reference-typed field.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bundle)) {
            return false;
        }
        Bundle bundle2 = (Bundle) obj;
        if (this.schema != bundle2.schema) {
            return false;
        }
        if (this.version != bundle2.version) {
            return false;
        }
        if (!Equality.areEqual(this.issued, bundle2.issued)) {
            return false;
        }
        if (this.refreshAfter != bundle2.refreshAfter) {
            return false;
        }
        if (!Equality.areEqual(this.expires, bundle2.expires)) {
            return false;
        }
        if (!Equality.areEqual(this.servers, bundle2.servers)) {
            return false;
        }
        if (!Equality.areEqual(this.bridges, bundle2.bridges)) {
            return false;
        }
        if (!Equality.areEqual(this.routing, bundle2.routing)) {
            return false;
        }
        if (!Equality.areEqual(this.channels, bundle2.channels)) {
            return false;
        }
        if (!Equality.areEqual(this.core, bundle2.core)) {
            return false;
        }
        if (!Equality.areEqual(this.revokedCores, bundle2.revokedCores)) {
            return false;
        }
        if (!Equality.areEqual(this.geo, bundle2.geo)) {
            return false;
        }
        if (!Equality.areEqual(this.app, bundle2.app)) {
            return false;
        }
        if (!Equality.areEqual(this.notice, bundle2.notice)) {
            return false;
        }
        if (!Equality.areEqual(this.warp, bundle2.warp)) {
            return false;
        }
        if (!Equality.areEqual(this.stun, bundle2.stun)) {
            return false;
        }
        return Equality.areEqual(this.i2p, bundle2.i2p);
    }

    /**
     * Looks up a route by id across all sources: servers first, then the warp route, the stun
     * route, and finally the i2p routes. The first match wins, so a server whose id equals a
     * derived route's id would hide that route; validate rejects such collisions.
     */
    public final RouteSpec findRoute(String str) {
        Object obj;
        // Calling getClass on a null id throws NullPointerException, so a null argument fails here
        // before any search.
        str.getClass();
        Iterator it = this.servers.iterator();
        while (true) {
            obj = null;
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Equality.areEqual(((RouteSpec) obj).id, str)) {
                break;
            }
        }
        RouteSpec routeSpec = (RouteSpec) obj;
        if (routeSpec != null) {
            return routeSpec;
        }
        // The derived routes are rebuilt on each call, so feature flags and enabled states are
        // read at lookup time.
        RouteSpec warpRoute = warpRoute();
        if (warpRoute == null || !Equality.areEqual(warpRoute.id, str)) {
            warpRoute = null;
        }
        if (warpRoute != null) {
            return warpRoute;
        }
        RouteSpec stunRoute = stunRoute();
        if (stunRoute == null || !Equality.areEqual(stunRoute.id, str)) {
            stunRoute = null;
        }
        if (stunRoute != null) {
            return stunRoute;
        }
        // obj is still null after the server loop found nothing, so if no i2p route matches
        // either, the method returns null.
        Iterator it2 = i2pRoutes().iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            if (Equality.areEqual(((RouteSpec) next).id, str)) {
                obj = next;
                break;
            }
        }
        return (RouteSpec) obj;
    }

    /**
     * Returns a human-readable message for the first rule broken, or null when the bundle passes
     * every check. Sections are checked in this order: header fields, servers, bridges, routing,
     * channels, core, geo, app, warp, stun and i2p. Each section returns as soon as it finds an
     * error, so later sections go unchecked.
     */
    public final String validate() {
        SlugPattern serverIdPattern = ReleaseValidators.SLUG_PATTERN;
        int schemaVersion = this.schema;
        if (schemaVersion != 1) {
            return Formatter.prefixed(schemaVersion, "unsupported schema v=");
        }
        if (this.version <= 0) {
            return "version must be > 0";
        }
        List serverList = this.servers;
        DeviceRecord warpRecord = this.warp;
        // Only servers and an enabled warp satisfy this rule; enabled stun or i2p sections alone
        // do not count.
        if (serverList.isEmpty() && (warpRecord == null || !warpRecord.enabled)) {
            return "at least one server or an enabled warp is required";
        }
        if (this.refreshAfter < 0) {
            return "refresh_after must be >= 0";
        }
        // Collects every server id as the loop accepts it; the warp, stun and i2p collision checks
        // further down read this set.
        HashSet serverIds = new HashSet();
        Iterator it = serverList.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // The index can only go negative after the int counter overflows, which this loop
            // treats as fatal.
            if (index < 0) {
                Zip.indexOverflow();
                throw null;
            }
            RouteSpec routeSpec = (RouteSpec) next;
            String id = routeSpec.id;
            String spx = routeSpec.spx;
            String flow = routeSpec.flow;
            String addr = routeSpec.addr;
            String error;
            // Each failing check sets error and breaks out of this block. The per-server order is
            // id, name, addr, port, uuid, flow, sni, pbk, sid, fp, spx and weight.
            serverCheck:
            {
                if (!ReleaseValidators.SLUG_PATTERN.matches(id)) {
                    error = Formatter.concat("id \"", id, "\" must match [a-z0-9-]{1,32}");
                } else if (routeSpec.name.length() == 0) {
                    error = "name required";
                } else {
                    addrCheck:
                    {
                        // An empty addr, or one holding a space or slash, leaves the addrCheck
                        // block early and lands on the "addr invalid" message. For example,
                        // "host/x" breaks out on its slash.
                        if (addr.length() != 0) {
                            for (int i = 0; i < addr.length(); i++) {
                                char ch = addr.charAt(i);
                                if (ch == ' ' || ch == '/') {
                                    break addrCheck;
                                }
                            }
                            int port = routeSpec.port;
                            // Valid ports are 1 through 65535; port 0 or 65536 falls through to
                            // the "out of range" message.
                            if (1 <= port && port < 65536) {
                                if (!ReleaseValidators.UUID_PATTERN.matches(routeSpec.uuid)) {
                                    error = "uuid invalid";
                                    break serverCheck;
                                }
                                // flow may be empty or one fixed value; any other string is
                                // reported as unsupported.
                                if (!Equality.areEqual(flow, "") && !Equality.areEqual(flow, "xtls-rprx-vision")) {
                                    error = Formatter.concat("flow \"", flow, "\" unsupported");
                                    break serverCheck;
                                }
                                if (routeSpec.sni.length() == 0) {
                                    error = "sni required";
                                    break serverCheck;
                                }
                                String pbk = routeSpec.pbk;
                                byte[] decoded = null;
                                try {
                                    // The URL-safe decoder rejects "+" and "/", and the thrown
                                    // exception leaves decoded null. A 43-character unpadded key
                                    // decodes to exactly 32 bytes and passes; any other decoded
                                    // length reaches the pbk message.
                                    decoded = Base64.getUrlDecoder().decode(pbk);
                                } catch (IllegalArgumentException unused) {
                                    // not valid base64url, reported below
                                }
                                if (decoded != null && decoded.length == 32) {
                                    if (!ReleaseValidators.HEX_PREFIX_PATTERN.matches(routeSpec.sid)) {
                                        error = "sid must be 0–16 hex chars (even length)";
                                        break serverCheck;
                                    }
                                    if (routeSpec.fp.length() == 0) {
                                        error = "fp (uTLS fingerprint) required, e.g. chrome";
                                        break serverCheck;
                                    }
                                    // spx is optional, but a non-empty value must begin with a
                                    // slash.
                                    if (spx.length() > 0 && !Prefixes.startsWith(spx, "/", false)) {
                                        error = "spx must start with /";
                                        break serverCheck;
                                    }
                                    if (routeSpec.weight < 0) {
                                        error = "weight must be >= 0";
                                        break serverCheck;
                                    }
                                    error = null;
                                    break serverCheck;
                                }
                                error = "pbk must be base64url of 32 bytes";
                                break serverCheck;
                            }
                            error = Formatter.wrapped(port, "port ", " out of range");
                            break serverCheck;
                        }
                    }
                    error = Formatter.concat("addr \"", addr, "\" invalid");
                }
            }
            if (error != null) {
                // The index is zero-based. For example, a third entry with a bad uuid yields
                // servers[2] ("id"): uuid invalid.
                return "servers[" + index + "] (\"" + id + "\"): " + error;
            }
            // The duplicate test runs only after the entry passes its field checks, so a malformed
            // repeat reports its field error first. HashSet.add returns false when the id was
            // already seen.
            if (!serverIds.add(id)) {
                return Formatter.concat("duplicate server id \"", id, "\"");
            }
            index = nextIndex;
        }
        int bridgeIndex = 0;
        // Bridges are checked one by one with the same zero-based index scheme, and the first
        // failure returns.
        for (Object bridge : this.bridges) {
            int nextBridgeIndex = bridgeIndex + 1;
            if (bridgeIndex < 0) {
                Zip.indexOverflow();
                throw null;
            }
            String bridgeError = ReleaseValidators.validateRef((ArtifactRef) bridge);
            if (bridgeError != null) {
                return "bridges[" + bridgeIndex + "]: " + bridgeError;
            }
            bridgeIndex = nextBridgeIndex;
        }
        RoutingConfig routingConfig = this.routing;
        if (routingConfig != null) {
            String preset = routingConfig.preset;
            // The preset must be one of three literals, the empty string among them, so an unset
            // preset passes.
            if (!Sets.setOf(new String[]{"", "ir", "global"}).contains(preset)) {
                return Formatter.concat("unknown routing preset \"", preset, "\"");
            }
            // Only the keys "geoip" and "geosite" are allowed, and every URL in each list must
            // pass firstInvalidUrl.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) routingConfig.geoUrls).entrySet()) {
                String key = (String) entry.getKey();
                List urls = (List) entry.getValue();
                if (!Equality.areEqual(key, "geoip") && !Equality.areEqual(key, "geosite")) {
                    return Formatter.concat("unknown geo_urls key \"", key, "\"");
                }
                String badUrl = ReleaseValidators.firstInvalidUrl(urls);
                if (badUrl != null) {
                    return StringFormatter.concat("geo_urls[", key, "]: bad url \"", badUrl, "\"");
                }
            }
        }
        BundleSpec bundleSpec = this.channels;
        if (bundleSpec != null) {
            // The three URL lists are checked in a fixed order, and the first bad URL found is
            // quoted in the message.
            String badDirect = ReleaseValidators.firstInvalidUrl(bundleSpec.direct);
            if (badDirect != null) {
                return Formatter.concat("channels.direct: bad url \"", badDirect, "\"");
            }
            String badStatic = ReleaseValidators.firstInvalidUrl(bundleSpec.staticUrls);
            if (badStatic != null) {
                return Formatter.concat("channels.static: bad url \"", badStatic, "\"");
            }
            String badTelegram = ReleaseValidators.firstInvalidUrl(bundleSpec.telegram);
            if (badTelegram != null) {
                return Formatter.concat("channels.telegram: bad url \"", badTelegram, "\"");
            }
            StepSpec stepSpec = bundleSpec.dns;
            if (stepSpec != null) {
                String zone = stepSpec.zone;
                // The DNS zone must be non-empty and contain no space or slash, the same character
                // rule applied to server addresses.
                if (zone.length() == 0) {
                    return Formatter.concat("channels.dns.zone \"", zone, "\" invalid");
                }
                for (int i = 0; i < zone.length(); i++) {
                    char ch = zone.charAt(i);
                    if (ch == ' ' || ch == '/') {
                        return Formatter.concat("channels.dns.zone \"", zone, "\" invalid");
                    }
                }
                String badDoh = ReleaseValidators.firstInvalidUrl(stepSpec.doh);
                if (badDoh != null) {
                    return Formatter.concat("channels.dns.doh: bad url \"", badDoh, "\"");
                }
            }
        }
        CoreConfig coreConfig = this.core;
        if (coreConfig != null) {
            Map artifacts = coreConfig.artifacts;
            // A present core section needs a positive abi, a non-empty version and at least one
            // artifact before any per-artifact check runs.
            if (coreConfig.abi <= 0 || coreConfig.version.length() == 0 || artifacts.isEmpty()) {
                return "core needs version, abi > 0 and artifacts";
            }
            for (Map.Entry entry : (Set<Map.Entry>) artifacts.entrySet()) {
                String abi = (String) entry.getKey();
                ArtifactEntry artifactEntry = (ArtifactEntry) entry.getValue();
                // Each artifact key must be a member of SupportedAbis.ABIS. Then validateSig and
                // validateEncoding run in that order, and the first error is prefixed with the abi
                // key.
                if (!SupportedAbis.ABIS.contains(abi)) {
                    return Formatter.concat("core.artifacts: unknown abi \"", abi, "\"");
                }
                String artifactError = ReleaseValidators.validateSig(artifactEntry);
                if (artifactError != null) {
                    return Numbers.concat("core.artifacts[", abi, "]: ", artifactError);
                }
                String integrityError = ReleaseValidators.validateEncoding(artifactEntry);
                if (integrityError != null) {
                    return Numbers.concat("core.artifacts[", abi, "]: ", integrityError);
                }
            }
        }
        GeoSetConfig geoSetConfig = this.geo;
        if (geoSetConfig != null) {
            Map files = geoSetConfig.files;
            String geoError;
            geoCheck:
            {
                if (geoSetConfig.version.length() == 0) {
                    geoError = "version required";
                } else {
                    Set keySet = files.keySet();
                    GeoSetConfig.Companion.getClass();
                    List requiredFiles = GeoSetConfig.REQUIRED_FILES;
                    // The file names must equal the required set exactly, with nothing missing and
                    // nothing extra. Files are then checked in the order of the required list, so
                    // the first failing required file is the one reported.
                    if (Equality.areEqual(keySet, Collections2.toSet(requiredFiles))) {
                        Iterator fileIterator = requiredFiles.iterator();
                        while (fileIterator.hasNext()) {
                            String fileName = (String) fileIterator.next();
                            ArtifactEntry file = (ArtifactEntry) MapUtils.getValue(fileName, files);
                            String fileError = ReleaseValidators.validateEntry(file);
                            if (fileError != null) {
                                geoError = Numbers.concat("files[", fileName, "]: ", fileError);
                                break geoCheck;
                            }
                            String integrityError = ReleaseValidators.validateEncoding(file);
                            if (integrityError != null) {
                                geoError = Numbers.concat("files[", fileName, "]: ", integrityError);
                                break geoCheck;
                            }
                        }
                        geoError = null;
                    } else {
                        // The required names are joined with " and " in their list order to build
                        // the message.
                        geoError = "files must be exactly ".concat(Collections2.joinToString(requiredFiles, " and ", null, null, null, 62));
                    }
                }
            }
            if (geoError != null) {
                return "geo: ".concat(geoError);
            }
        }
        AppConfig appConfig = this.app;
        if (appConfig != null) {
            // A present app section needs a positive versionCode and a non-empty versionName
            // before its artifact signature is checked.
            if (appConfig.versionCode <= 0 || appConfig.versionName.length() == 0) {
                return "app needs version_name and version_code > 0";
            }
            String appError = ReleaseValidators.validateSig(appConfig.artifact());
            if (appError != null) {
                return "app: ".concat(appError);
            }
        }
        // Warp checks run only for an enabled record, in this order: id, name, weight, register
        // URL, API version, http, TLS bounds, sni and endpoint.
        if (warpRecord != null && warpRecord.enabled) {
            String warpId = warpRecord.id;
            String warpSni = warpRecord.sni;
            String tlsMin = warpRecord.tlsMin;
            String endpoint = warpRecord.endpoint;
            String tlsMax = warpRecord.tlsMax;
            String http = warpRecord.http;
            RegisterConfig register = warpRecord.register;
            String warpError;
            if (!ReleaseValidators.SLUG_PATTERN.matches(warpId)) {
                warpError = Formatter.concat("id \"", warpId, "\" must match [a-z0-9-]{1,32}");
            } else if (warpRecord.name.length() == 0) {
                warpError = "name required";
            } else if (warpRecord.weight < 0) {
                warpError = "weight must be >= 0";
            } else {
                String registerUrl = register.url;
                String apiVersion = register.apiVersion;
                // The single register URL is wrapped in a one-element list so that firstInvalidUrl
                // can be reused on it.
                if (ReleaseValidators.firstInvalidUrl(Zip.singletonList(registerUrl)) != null) {
                    warpError = Formatter.concat("register.url \"", register.url, "\" must be an http(s) URL");
                } else if (!ReleaseValidators.VERSION_PATTERN.matches(apiVersion)) {
                    warpError = Formatter.concat("register.api_version \"", apiVersion, "\" invalid");
                } else if (!Equality.areEqual(http, "h2") && !Equality.areEqual(http, "h3")) {
                    warpError = "http must be h2 or h3";
                } else {
                    // List position ranks the two TLS versions. For example, tlsMin "1.3" with
                    // tlsMax "1.2" gives index 0 below index 1, which triggers the ordering error.
                    List tlsVersions = Zip.listOf(new String[]{"1.2", "1.3"});
                    if (tlsVersions.contains(tlsMin) && tlsVersions.contains(tlsMax)) {
                        if (tlsVersions.indexOf(tlsMax) < tlsVersions.indexOf(tlsMin)) {
                            warpError = "tls_max must be >= tls_min";
                        } else if (Equality.areEqual(http, "h3") && !Equality.areEqual(tlsMax, "1.3")) {
                            warpError = "h3 needs tls_max 1.3";
                        } else if (!ReleaseValidators.HOSTNAME_PATTERN.matches(warpSni)) {
                            warpError = Formatter.concat("sni \"", warpSni, "\" must be a hostname");
                        } else if (endpoint.length() > 0) {
                            SlugPattern endpointPattern = EndpointParser.PATTERN;
                            if (EndpointParser.parse(endpoint) == null) {
                                warpError = Formatter.concat("endpoint \"", endpoint, "\" must be host[:port]");
                            } else {
                                warpError = null;
                            }
                        } else {
                            warpError = null;
                        }
                    } else {
                        warpError = "tls_min and tls_max must be 1.2 or 1.3";
                    }
                }
            }
            if (warpError != null) {
                return "warp: ".concat(warpError);
            }
            // This collision check runs only after the warp record's own checks pass, and it
            // compares against every collected server id.
            if (serverIds.contains(warpId)) {
                return Formatter.concat("warp: id \"", warpId, "\" collides with a server id");
            }
        }
        StunConfig stunConfig = this.stun;
        // The stun section is validated only when enabled, in this order: id, name, country,
        // weight, realm, stun_servers, pool, uuid, path, sni, cert, key and via, followed by
        // collision checks.
        if (stunConfig != null && stunConfig.enabled) {
            String stunId = stunConfig.id;
            String via = stunConfig.via;
            String cert = stunConfig.cert;
            String stunSni = stunConfig.sni;
            String stunUuid = stunConfig.uuid;
            List stunServers = stunConfig.stunServers;
            String path = stunConfig.path;
            String country = stunConfig.country;
            SlugPattern stunIdPattern = StunValidators.ID;
            String stunError;
            stunCheck:
            {
                if (!stunIdPattern.matches(stunId)) {
                    stunError = Formatter.concat("id \"", stunId, "\" must match [a-z0-9-]{1,32}");
                } else if (Chars.isBlank(stunConfig.name)) {
                    stunError = "name required";
                } else if (country.length() > 0 && !StunValidators.COUNTRY.matches(country)) {
                    stunError = Formatter.concat("cc \"", country, "\" must be two letters");
                } else if (stunConfig.weight < 0) {
                    stunError = "weight must be >= 0";
                } else {
                    String realm = stunConfig.realm;
                    String message;
                    realmCheck:
                    {
                        URI uri;
                        try {
                            // realm is parsed as a java.net.URI, and a syntax failure reports the
                            // exception message, or "malformed" when that message is null.
                            uri = new URI(realm);
                        } catch (URISyntaxException e) {
                            message = e.getMessage();
                            if (message == null) {
                                message = "malformed";
                            }
                            break realmCheck;
                        }
                        if (!Equality.areEqual(uri.getScheme(), "realm") && !Equality.areEqual(uri.getScheme(), "realm+http")) {
                            String scheme = uri.getScheme();
                            message = Formatter.concat("scheme \"", scheme == null ? "" : scheme, "\" must be realm or realm+http");
                        } else {
                            String host = uri.getHost();
                            if (host != null && host.length() != 0) {
                                String rawUserInfo = uri.getRawUserInfo();
                                if (rawUserInfo != null && rawUserInfo.length() != 0) {
                                    // A query or fragment is rejected before the path is examined.
                                    if (uri.getRawQuery() == null && uri.getRawFragment() == null) {
                                        String rawPath = uri.getRawPath();
                                        if (rawPath == null) {
                                            rawPath = "";
                                        }
                                        // strip leading slashes before looking at the last segment
                                        char[] slash = {'/'};
                                        int length = rawPath.length();
                                        int start = 0;
                                        CharSequence trimmed;
                                        while (true) {
                                            if (start >= length) {
                                                trimmed = "";
                                                break;
                                            }
                                            if (!Sets.containsChar(slash, rawPath.charAt(start))) {
                                                trimmed = rawPath.subSequence(start, rawPath.length());
                                                break;
                                            }
                                            start++;
                                        }
                                        if (Chars.afterLast(trimmed.toString(), '/').length() == 0) {
                                            message = "realm id required as the last path segment";
                                        } else {
                                            message = null;
                                        }
                                    } else {
                                        message = "no query or fragment allowed";
                                    }
                                } else {
                                    message = "token required (realm://<token>@host/<id>)";
                                }
                            } else {
                                message = "host required";
                            }
                        }
                    }
                    if (message != null) {
                        stunError = "realm: ".concat(message);
                    } else if (!stunServers.isEmpty()) {
                        for (String server : (List<String>) stunServers) {
                            RegexMatch match = StunValidators.HOST_PORT.find(server);
                            if (match == null) {
                                stunError = Formatter.concat("stun_servers: \"", server, "\" is not host:port");
                                break stunCheck;
                            }
                            int port = Integer.parseInt((String) match.getGroupValues().get(2));
                            if (1 <= port && port < 65536) {
                                continue;
                            }
                            stunError = Formatter.concat("stun_servers: \"", server, "\": port out of range");
                            break stunCheck;
                        }
                        // The pool is checked only after every server entry passes, and it must
                        // have at least 16 characters.
                        if (stunConfig.pool.length() < 16) {
                            stunError = "pool must be at least 16 characters";
                        } else if (!StunValidators.UUID.matches(stunUuid)) {
                            stunError = Formatter.concat("uuid \"", stunUuid, "\" is not a UUID");
                        } else {
                            // A path that does not start with "/", or that holds any of ?, #,
                            // space, CR or LF, leaves this branch and reaches the path message
                            // below. When the scan reaches the end of the path, the remaining sni,
                            // cert, key and via checks run.
                            if (Prefixes.startsWith(path, "/", false)) {
                                int i = 0;
                                while (true) {
                                    if (i >= path.length()) {
                                        if (!StunValidators.HOSTNAME.matches(stunSni)) {
                                            stunError = Formatter.concat("sni \"", stunSni, "\" must be a hostname");
                                            break stunCheck;
                                        }
                                        SlugPattern certPattern = StunValidators.CERT;
                                        // A certificate must both match the CERT pattern somewhere
                                        // in the text and be accepted by parseCertificate; failing
                                        // either one yields the cert message.
                                        if (certPattern.nativePattern.matcher(cert).find()) {
                                            StunConfig.Companion.getClass();
                                            if (StunConfig.Companion.parseCertificate(cert) != null) {
                                                SlugPattern keyPattern = StunValidators.KEY;
                                                String key = stunConfig.key;
                                                if (!keyPattern.nativePattern.matcher(key).find()) {
                                                    stunError = "cert/key: key is not a PEM private key";
                                                    break stunCheck;
                                                }
                                                // Only the shape of via is checked here; whether it
                                                // names a real entry is checked after the block.
                                                if (!stunIdPattern.matches(via)) {
                                                    stunError = Formatter.concat("via \"", via, "\" must name an entry id");
                                                    break stunCheck;
                                                }
                                                stunError = null;
                                                break stunCheck;
                                            }
                                        }
                                        stunError = "cert/key: cert is not a PEM certificate";
                                        break stunCheck;
                                    }
                                    if (Chars.containsChar("?# \r\n", path.charAt(i))) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                            stunError = Formatter.concat("path \"", path, "\" must start with / and hold no query, fragment or spaces");
                        }
                    } else {
                        stunError = "stun_servers: at least one host:port required";
                    }
                }
            }
            if (stunError != null) {
                return "stun: ".concat(stunError);
            }
            String enabledWarpId;
            if (warpRecord != null && warpRecord.enabled) {
                enabledWarpId = warpRecord.id;
            } else {
                enabledWarpId = null;
            }
            // The stun id may not reuse a server id or the enabled warp id; a disabled warp's id
            // is free to reuse.
            if (serverIds.contains(stunId) || stunId.equals(enabledWarpId)) {
                return Formatter.concat("stun.id \"", stunId, "\" collides with another entry");
            }
            // via must name either a server or the enabled warp. Note that stunRoute builds a
            // route only in the warp case.
            if (!serverIds.contains(via) && !Equality.areEqual(via, enabledWarpId)) {
                return Formatter.concat("stun.via \"", via, "\" names no server and no enabled warp entry");
            }
        }
        I2pConfig i2pConfig = this.i2p;
        // The i2p section is checked only when enabled: hops must be 0..3, the network list must
        // be non-empty, and each network is then checked in list order.
        if (i2pConfig != null && i2pConfig.enabled) {
            List networks = i2pConfig.networks;
            SlugPattern i2pIdPattern = I2pValidators.ID;
            int hops = i2pConfig.hops;
            String i2pError;
            i2pCheck:
            {
                if (hops >= 0 && hops < 4) {
                    if (!networks.isEmpty()) {
                        HashSet networkIds = new HashSet();
                        Iterator networkIterator = networks.iterator();
                        int networkIndex = 0;
                        while (networkIterator.hasNext()) {
                            int nextNetworkIndex = networkIndex + 1;
                            I2pNetwork network = (I2pNetwork) networkIterator.next();
                            String networkId = network.id;
                            String reseed = network.reseed;
                            String warpDestination = network.warp;
                            String httpDestination = network.http;
                            String networkError;
                            if (!I2pValidators.ID.matches(networkId)) {
                                networkError = Formatter.concat("id \"", networkId, "\" must match [a-z0-9-]{1,32}");
                            } else {
                                int netId = network.netId;
                                // netId must be 1..255. Both destinations must match the B32
                                // pattern, reseed is optional but must start with a slash, and
                                // warpPort must be 1..65535.
                                if (1 <= netId && netId < 256) {
                                    SlugPattern b32Pattern = I2pValidators.B32;
                                    if (!b32Pattern.matches(httpDestination)) {
                                        networkError = Formatter.concat("http \"", httpDestination, "\" is not a b32 destination");
                                    } else if (!b32Pattern.matches(warpDestination)) {
                                        networkError = Formatter.concat("warp \"", warpDestination, "\" is not a b32 destination");
                                    } else if (reseed.length() > 0 && !Prefixes.startsWith(reseed, "/", false)) {
                                        networkError = "reseed must be a path starting with /";
                                    } else if (network.weight < 0) {
                                        networkError = "weight must be >= 0";
                                    } else {
                                        int warpPort = network.warpPort;
                                        if (1 <= warpPort && warpPort < 65536) {
                                            networkError = null;
                                        } else {
                                            networkError = "warp_port out of range";
                                        }
                                    }
                                } else {
                                    networkError = "netid must be 1..255";
                                }
                            }
                            if (networkError != null) {
                                i2pError = "networks[" + networkIndex + "]: " + networkError;
                                break i2pCheck;
                            }
                            // Duplicate network ids are reported with the index of the second
                            // occurrence, and only after that network passes its field checks.
                            if (!networkIds.add(networkId)) {
                                i2pError = "networks[" + networkIndex + "]: duplicate id \"" + networkId + "\"";
                                break i2pCheck;
                            }
                            networkIndex = nextNetworkIndex;
                        }
                        i2pError = null;
                    } else {
                        i2pError = "at least one network is required";
                    }
                } else {
                    i2pError = "hops must be 0..3";
                }
            }
            // Cross-section collisions are checked only once every network passes its own checks.
            if (i2pError == null) {
                String enabledWarpId;
                if (warpRecord != null && warpRecord.enabled) {
                    enabledWarpId = warpRecord.id;
                } else {
                    enabledWarpId = null;
                }
                String enabledStunId;
                if (stunConfig != null && stunConfig.enabled) {
                    enabledStunId = stunConfig.id;
                } else {
                    enabledStunId = null;
                }
                // The taken ids are all server ids plus the ids of the warp and stun sections,
                // each counted only when that section is enabled. The first network in list order
                // whose id is taken is reported.
                Set takenIds = SetUtils.plus(serverIds, Sets.nonNullList(new String[]{enabledWarpId, enabledStunId}));
                I2pNetwork colliding = null;
                for (Object candidate : networks) {
                    if (takenIds.contains(((I2pNetwork) candidate).id)) {
                        colliding = (I2pNetwork) candidate;
                        break;
                    }
                }
                if (colliding != null) {
                    return Formatter.concat("i2p: network id \"", colliding.id, "\" collides with another entry");
                }
                return null;
            }
            return "i2p: ".concat(i2pError);
        }
        return null;
    }

    /**
     * Folds the same seventeen fields that equals compares, in the same order, multiplying by 31
     * at each step. A null field contributes 0, so bundles that are equal also produce equal
     * hashes.
     */
    @Override
    public final int hashCode() {
        int hash = StringFormatter.hashString(Numbers.hashLong(Integer.hashCode(this.schema) * 31, 31, this.version), 31, this.issued);
        hash = Formatter.hashInt(this.refreshAfter, hash, 31);
        String expiresValue = this.expires;
        hash = (hash + (expiresValue == null ? 0 : expiresValue.hashCode())) * 31;
        hash = Numbers.hashList(this.servers, hash, 31);
        hash = Numbers.hashList(this.bridges, hash, 31);
        RoutingConfig routingConfig = this.routing;
        hash = (hash + (routingConfig == null ? 0 : routingConfig.hashCode())) * 31;
        BundleSpec bundleSpec = this.channels;
        hash = (hash + (bundleSpec == null ? 0 : bundleSpec.hashCode())) * 31;
        CoreConfig coreConfig = this.core;
        hash = (hash + (coreConfig == null ? 0 : coreConfig.hashCode())) * 31;
        hash = Numbers.hashList(this.revokedCores, hash, 31);
        GeoSetConfig geoSetConfig = this.geo;
        hash = (hash + (geoSetConfig == null ? 0 : geoSetConfig.hashCode())) * 31;
        AppConfig appConfig = this.app;
        hash = (hash + (appConfig == null ? 0 : appConfig.hashCode())) * 31;
        // notice is hashed without a null test because the constructor replaces an absent notice
        // with an empty map.
        hash = (this.notice.hashCode() + hash) * 31;
        DeviceRecord deviceRecord = this.warp;
        hash = (hash + (deviceRecord == null ? 0 : deviceRecord.hashCode())) * 31;
        StunConfig stunConfig = this.stun;
        int i = 0;
        int hashCode2 = (hash + (stunConfig == null ? 0 : stunConfig.hashCode())) * 31;
        I2pConfig i2pConfig = this.i2p;
        if (i2pConfig != null) {
            i = i2pConfig.hashCode();
        }
        // The last field is added without a trailing multiply, which ends the 31-based chain.
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        // The schema field is printed under the label "v", while every other property appears
        // under its own field name.
        return "Bundle(v=" + this.schema + ", version=" + this.version + ", issued=" + this.issued + ", refreshAfter=" + this.refreshAfter + ", expires=" + this.expires + ", servers=" + this.servers + ", bridges=" + this.bridges + ", routing=" + this.routing + ", channels=" + this.channels + ", core=" + this.core + ", revokedCores=" + this.revokedCores + ", geo=" + this.geo + ", app=" + this.app + ", notice=" + this.notice + ", warp=" + this.warp + ", stun=" + this.stun + ", i2p=" + this.i2p + ")";
    }
}
