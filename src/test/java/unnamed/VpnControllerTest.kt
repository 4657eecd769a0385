/*
 * Exercises the proxy configuration builder and the connection controller. The first three tests
 * build routes from a bundle read from stubs/server/bundle.json, with the WARP, STUN and I2P
 * sections of sections spliced in, and check the JSON that ProxyConfigBuilder emits for them. The
 * other tests build a ConnectionManager over a Robolectric-created JalvevexVpnService, with a
 * native core library copied into the library cache as a verified download. They then drive it
 * through connect, latency tests, network changes, settings and share events, and disconnect. They
 * read the controller's state flows through await, which also runs work posted to the main looper,
 * and JUnit creates a fresh instance for each test, so every field is rebuilt per test.
 */
package unnamed

import android.os.Looper
import android.os.ParcelFileDescriptor
import app.jalvevex.core.NativeCore
import app.jalvevex.domain.CoreSource
import app.jalvevex.ipc.IJalvevexVpnCallback
import app.jalvevex.ipc.JalvevexVpnBinder
import app.jalvevex.ipc.VpnStatus
import app.jalvevex.vpn.JalvevexVpnService
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * Robolectric supplies Looper, ParcelFileDescriptor and the service on the JVM, so the controller
 * runs without a device.
 */
@RunWith(RobolectricTestRunner::class)
class VpnControllerTest {
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Spliced into bundle.json right after its "v": 1, entry. The trailing comma keeps the keys
     * that follow in the file valid JSON. The i2p network pub names warp.b32.i2p as its warp host,
     * which the I2P test expects as the outbound address.
     */
    private val sections = """"warp": {"id": "warp", "name": "WARP", "sni": "engage.example.org", "enabled": true, "http": "h2",
        "register": {"url": "https://127.0.0.1/reg", "api_version": "v0a"}},
        "stun": {"id": "share", "enabled": true, "via": "warp", "realm": "https://realm.test", "stun_servers": ["stun.test:3478"],
        "uuid": "5d0c", "path": "/x", "sni": "relay.test", "cert": "-----BEGIN CERTIFICATE-----\nAAEC\n-----END CERTIFICATE-----"},
        "i2p": {"enabled": true, "networks": [{"id": "pub", "name": "I2P", "http": "svc.b32.i2p", "warp": "warp.b32.i2p", "warp_port": 8443}]},"""
    /**
     * replace matches the exact text "v": 1, so bundle.json must contain it with that spacing. If
     * it does not, the sections are silently left out and bundle.warp and bundle.stun come back
     * missing.
     */
    private val bundle = json.decodeFromString(BundleSerializer, File("stubs/server/bundle.json").readText().replace("\"v\": 1,", "\"v\": 1, $sections"))
    /**
     * Registration passed to routes that need WARP credentials. The WARP build without it is
     * expected to be refused.
     */
    private val account = RegistrationResult("d", "a", "t", "priv", "pub", "172.16.0.2", "", "engage.cloudflareclient.com:2408")

    private fun parse(text: String): JsonElement = json.parseToJsonElement(text)
    /**
     * Walks nested objects key by key, so at("settings", "address") yields root.settings.address.
     * A missing key throws NullPointerException and a non-object step throws as well, so a wrong
     * path fails the test instead of yielding null.
     */
    private fun JsonElement.at(vararg path: String): JsonElement = path.fold(this) { e, k -> e.jsonObject[k]!! }
    private fun JsonElement.str(vararg path: String) = at(*path).jsonPrimitive.content

    /**
     * Passes only when block throws IllegalArgumentException with exactly this message. If block
     * returns, fail raises an AssertionError, which this catch does not take; any other exception
     * also propagates.
     */
    private fun refused(message: String, block: () -> Unit) {
        try {
            block(); fail("built")
        } catch (e: IllegalArgumentException) {
            assertEquals(message, e.message)
        }
    }

    @Test
    fun serverRouteDialsDirectOrThroughTheBridge() {
        // The !! makes a bundle without local-a fail here rather than inside the builder.
        val server = bundle.findRoute("local-a")!!
        // No bridge: the pre-resolved address replaces the host; REALITY keeps the server name.
        val direct = parse(ProxyConfigBuilder.buildConfig(server, null, mapOf("127.0.0.1" to listOf("127.0.0.9")), null, null, 24))
        assertEquals("127.0.0.9", direct.str("settings", "address"))
        assertEquals("example.org", direct.str("streamSettings", "realitySettings", "serverName"))
        // With no bridge the stream settings carry no sockopt at all, so nothing names a dialer
        // proxy.
        assertNull(direct.jsonObject["streamSettings"]!!.jsonObject["sockopt"])
        val hop = ArtifactRef("bridge.test", 1080, "AB:CD", "alice:s3cret")
        // With a bridge the result is an array. Element 0 is the server outbound, dialing through
        // tag bridge; element 1 is the bridge itself. The bridge's password is the part of
        // "alice:s3cret" after the colon, and its pin is the fingerprint lowercased, AB:CD
        // becoming ab:cd.
        val bridged = parse(ProxyConfigBuilder.buildConfig(server, hop, emptyMap<String, List<String>>(), null, null, 24)).jsonArray
        assertEquals("bridge", bridged[0].str("streamSettings", "sockopt", "dialerProxy"))
        assertEquals("bridge", bridged[1].str("tag"))
        assertEquals("s3cret", bridged[1].str("settings", "pass"))
        assertEquals("ab:cd", bridged[1].str("streamSettings", "tlsSettings", "pinnedPeerCertSha256"))
    }

    @Test
    fun warpStunAndI2pRoutes() {
        // A WARP route yields a single outbound object, not an array.
        val warp = parse(ProxyConfigBuilder.buildConfig(bundle.warpRoute(), null, null, account, null, 20))
        assertEquals("masque", warp.str("protocol"))
        // The registration's host on 443; a WARP route dials by itself.
        assertEquals("engage.cloudflareclient.com", warp.str("settings", "address"))
        assertEquals(443, warp.at("settings", "port").jsonPrimitive.content.toInt())
        assertNull(warp.jsonObject["streamSettings"]!!.jsonObject["sockopt"])
        refused("WARP is not registered on this device yet") { ProxyConfigBuilder.buildConfig(bundle.warpRoute(), null, null, null, null, 28) }

        // The STUN route is expected as two outbounds: element 0 dials through the relay outbound
        // tagged stun-relay, which is element 1.
        val stun = parse(ProxyConfigBuilder.buildConfig(bundle.stunRoute(), null, null, account, null, 20)).jsonArray
        assertEquals("stun-relay", stun[0].str("streamSettings", "sockopt", "dialerProxy"))
        assertEquals("stun-relay", stun[1].str("tag"))
        // The relay's TLS pin is expected as this fixed 64-digit lowercase hex value.
        assertEquals("ae4b3280e56e2faf83f414a6e3dabe9d5fbe18976544c05fed121accb85b53fc", stun[1].str("streamSettings", "tlsSettings", "pinnedPeerCertSha256"))

        val i2pRoute = bundle.findRoute("pub")!!
        // The fifth argument, 4447, becomes the port of the outbound tagged i2p-I2P, which carries
        // the network's name I2P. The route's own outbound dials warp.b32.i2p through it.
        val i2p = parse(ProxyConfigBuilder.buildConfig(i2pRoute, null, null, account, 4447, 4)).jsonArray
        assertEquals("i2p-I2P", i2p[0].str("streamSettings", "sockopt", "dialerProxy"))
        assertEquals("warp.b32.i2p", i2p[0].str("settings", "address"))
        assertEquals("i2p-I2P", i2p[1].str("tag"))
        assertEquals("4447", i2p[1].str("settings", "port"))
        // The same route with null in the fifth position is refused, so the router's port is
        // required for I2P routes.
        refused("the I2P router is not running") { ProxyConfigBuilder.buildConfig(i2pRoute, null, null, account, null, 20) }
    }

    @Test
    fun shareRulesAllowOnlyWarpAndTheBundleAddress() {
        val stun = bundle.stun!!
        val rules = ProxyConfigBuilder.buildRoutingRules(InboundSpec(stun, 4000, bundle.warp!!.copy(endpoint = "[2606:4700::1]:2408")))
        assertEquals(listOf("162.159.192.0/20", "2606:4700::1"), (rules[0] as JsonObject)["ip"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals("block", (rules[1] as JsonElement).str("outboundTag"))
        // With no WARP record the inbound still listens on 4000, and its first client id is the
        // stun section's uuid 5d0c.
        val inbound = ProxyConfigBuilder.buildInboundVless(InboundSpec(stun, 4000, null))
        assertEquals("4000", inbound.str("port"))
        assertEquals("5d0c", inbound.at("settings", "clients").jsonArray[0].str("id"))
    }

    // The controller, run as the service runs it, with the core stand-in installed as a downloaded core.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * create() runs the service's onCreate, and its filesDir and cacheDir then hold the core
     * library, the tun file and the core directory.
     */
    private val service = Robolectric.buildService(JalvevexVpnService::class.java).create().get()
    /**
     * Mutable so a test can switch networks. The controller sees it through NetworkStateStore, and
     * the network test expects a new value to restart the core.
     */
    private val network = MutableStateFlow<NetworkInfo?>(NetworkInfo("wifi", ShadowNetwork.newInstance(1)))
    /**
     * The configStore lambda reads this property each time it is called, so a test can point it at
     * a plain file before building the controller.
     */
    private var coreDir = File(service.filesDir, "xray")
    /**
     * Bound to a free port but never accepted on. The OS still completes TCP handshakes into the
     * backlog, so a server entry pointing here connects and measures as reachable.
     */
    private val listener = ServerSocket(0)

    @After
    fun stop() {
        scope.cancel()
        listener.close()
        // Only tests that built a controller touched NativeCore. The config-only tests skip the
        // stop call.
        if (coreLoaded) NativeCore.stop()
    }

    private var coreLoaded = false
    /**
     * Read through the { settings } lambda on every call, so reassigning it mid-test, followed by
     * a settings or share event, changes what the controller sees.
     */
    private var settings = ConfigBundle(active = true)

    private fun controller(servers: String = "", extra: String = ""): ConnectionManager {
        val cache = LibraryCache(File(service.filesDir, "core"))
        val abi = NativeCore.INSTANCE.processAbi
        // true overwrites a library copy already at that path, and markVerified records it for the
        // same version and ABI so the controller loads it as a downloaded core.
        File("target/native/libexamplecore.so").copyTo(cache.libraryFile("1.0", abi), true)
        cache.markVerified("1.0", abi, "00", CoreSource.DOWNLOADED)
        coreLoaded = true
        // A core another test left running would refuse init.
        runCatching { NativeCore.stop() }
        // Server entries go at the head of the servers array, and each entry's trailing comma
        // keeps the array valid. Extra sections go after "v": 1,. With the defaults the file's
        // bundle is used unchanged.
        val local = json.decodeFromString(BundleSerializer, File("stubs/server/bundle.json").readText().replace("\"servers\": [", "\"servers\": [$servers").replace("\"v\": 1,", "\"v\": 1, $extra"))
        val tun = File(service.cacheDir, "tun")
        // An empty file opened read-write stands where the VPN interface descriptor goes. Each
        // call of the two-argument lambda opens a new descriptor on it.
        tun.writeText("")
        return ConnectionManager(
            scope, service, { settings }, { local }, NetworkStateStore(network),
            { _, _ -> ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE) },
            { ProfileKey(null, null, emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), null) },
            configStore = { OutboundSettings(Precision.NONE, coreDir, null, null) },
        )
    }

    private fun server(id: String, port: Int) = """{"id": "$id", "addr": "127.0.0.1", "port": $port, "uuid": "u", "sni": "example.org"},"""

    /** Waits for [done], running what the controller posts to the main thread meanwhile. */
    private fun await(done: () -> Boolean) {
        // A 30-second bound: the assertion below fails with "timed out" once it passes.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // Robolectric's main looper does not run on its own, so work the controller posts
            // there runs only when idle() is called.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The core reports its start counter as JSON, and starts counts how often it has been started.
     * Comparing two readings shows a restart.
     */
    private fun starts() = parse(NativeCore.queryStats(false)).str("starts").toInt()

    @Test
    fun aStartTheCoreRefusesEndsFailedWithItsReason() {
        // A regular file where the config directory should be, so the core refuses to start with
        // the path in its message.
        coreDir = File(service.cacheDir, "not-a-dir").apply { writeText("") }
        val controller = controller()
        // Passing null is expected to pick local-a, the first server of the unmodified bundle.
        controller.connect(null, false)
        await { controller.connectionFlow.value.state == ConnectionState.FAILED }
        val state = controller.connectionFlow.value
        assertEquals("local-a", state.serverId)
        assertEquals(ErrorCode.CORE_START_FAILED.code, state.errorCode)
        assertEquals("config directory ${coreDir.path} is not a directory", state.errorMessage)
    }

    @Test
    fun latencyOfAnOpenAndAClosedServer() = runBlocking {
        // Binding and closing gives a port that nothing listens on afterwards, so that server is
        // expected to fail with -1.
        val closed = ServerSocket(0).run { close(); localPort }
        val controller = controller(server("open", listener.localPort) + server("closed", closed))
        // Results arrive from the collector on an IO thread while await reads them on the test
        // thread, hence the synchronized map.
        val results = java.util.Collections.synchronizedMap(HashMap<String, Long>())
        val collector = scope.launch { controller.latencyResults.collect { (id, ms) -> results[id] = ms } }
        // gone is not in the bundle at all and is expected to report -1 like the closed port; open
        // must report a value of 0 or more.
        controller.testLatencies(listOf("open", "closed", "gone"))
        await { results.size == 3 }
        collector.cancel()
        assertTrue(results["open"]!! >= 0)
        assertEquals(-1L, results["closed"])
        assertEquals(-1L, results["gone"])
    }

    @Test
    fun connectsDisconnectsAndRestartsTheCoreOnANetworkChange() {
        val controller = controller(server("open", listener.localPort))
        controller.connect("open", false)
        await { controller.connectionFlow.value.state == ConnectionState.CONNECTED }
        assertEquals("open", controller.connectionFlow.value.serverId)
        assertTrue(NativeCore.isRunning())
        val before = starts()
        network.value = NetworkInfo("cellular", ShadowNetwork.newInstance(2))
        // The counter rises once the controller restarts the core for the new network. The active
        // connection then records cellular.
        await { starts() > before }
        assertEquals("cellular", controller.activeConnection!!.networkInfo!!.name)
        controller.requestDisconnect()
        await { controller.connectionFlow.value.state == ConnectionState.DISCONNECTED }
        assertEquals(false, NativeCore.isRunning())
    }

    @Test
    fun theBinderConnectsMeasuresAndDisconnectsForItsCallbacks() {
        val controller = controller(server("open", listener.localPort))
        // The lambda is the binder's connect action; here it calls the controller directly, with
        // no server id transformation.
        val binder = JalvevexVpnBinder(controller, scope) { controller.connect(it, false) }
        val states = java.util.concurrent.CopyOnWriteArrayList<ConnectionState>()
        val latencies = java.util.concurrent.ConcurrentHashMap<String, Long>()
        // Only status and latency are recorded; stats callbacks are accepted and dropped.
        binder.register(object : IJalvevexVpnCallback.Stub() {
            override fun onStatus(status: VpnStatus) { states.add(status.state) }
            override fun onLatency(serverId: String, tcpRttMs: Long) { latencies[serverId] = tcpRttMs }
            override fun onStats(txBps: Long, rxBps: Long, txBytes: Long, rxBytes: Long) {}
            override fun onShareStats(enabled: Boolean, slotsUsed: Int, txBytes: Long, rxBytes: Long, phase: String?) {}
        })
        binder.connect("open")
        await { states.lastOrNull() == ConnectionState.CONNECTED }
        assertEquals("stand-in core 1.0", binder.coreVersion())
        // gone is not a server, so the binder is expected to report -1 for it, while open gets a
        // real measurement.
        binder.measure(mutableListOf("open", "gone"))
        await { latencies.size == 2 }
        assertTrue(latencies["open"]!! >= 0)
        assertEquals(-1L, latencies["gone"])
        binder.disconnect()
        await { states.last() == ConnectionState.DISCONNECTED }
        binder.release()
    }

    @Test
    fun aBridgeRemovedWhileConnectedIsDroppedFromTheSession() {
        // Port 9 is copied into the active connection and checked there. The bridge is then
        // removed while connected.
        settings = ConfigBundle(active = true, bridge = ArtifactRef("127.0.0.1", 9))
        val controller = controller(server("open", listener.localPort))
        controller.connect("open", false)
        await { controller.connectionFlow.value.state == ConnectionState.CONNECTED }
        assertEquals(9, controller.activeConnection!!.bridge!!.port)
        settings = ConfigBundle(active = true)
        // trySend does not suspend. The event makes the controller re-read settings, and it is
        // expected to rebuild the session without the bridge and end up connected again.
        controller.commands.trySend(SettingsChangedEvent)
        await { controller.activeConnection?.bridge == null && controller.connectionFlow.value.state == ConnectionState.CONNECTED }
    }

    @Test
    fun aConnectTakesTheCoreFromTheShareAndItsCoreCarriesTheShare() {
        settings = ConfigBundle(active = true, shareEnabled = true)
        // sections supplies the stun section the share needs. Sharing must be on before connect,
        // so that the connect takes over the share's running core.
        val controller = controller(server("open", listener.localPort), sections)
        controller.commands.trySend(ShareChangedEvent)
        await { controller.sharing.value }
        controller.connect("open", false)
        await { controller.connectionFlow.value.state == ConnectionState.CONNECTED }
        // Rebuilds the config JSON for the current connection each time it is called, and reports
        // whether a stun-share inbound is in it.
        val shares = { parse(controller.buildConfigJson(controller.activeConnection!!, emptyMap())).at("inbounds").jsonArray.any { it.str("tag") == "stun-share" } }
        assertTrue(shares() && controller.sharing.value)
        // Share turned off, then on, while connected: the session is rebuilt without the share inbound, then with it.
        for (on in listOf(false, true)) {
            settings = ConfigBundle(active = true, shareEnabled = on)
            controller.commands.trySend(ShareChangedEvent)
            await { controller.sharing.value == on && controller.connectionFlow.value.state == ConnectionState.CONNECTED }
            assertEquals(on, shares())
        }
        // Home's Disconnect turns the share setting off first.
        settings = ConfigBundle(active = true)
        controller.requestDisconnect()
        await { controller.connectionFlow.value.state == ConnectionState.DISCONNECTED }
        assertTrue(!NativeCore.isRunning() && !controller.sharing.value)
    }
}
