/*
 * Runs RouterManager against the executable at stubs/i2pd/i2pd and a local ConfigServer whose
 * published bundle gains an i2p section naming one network, testnet. reseed() wires a ReseedConfig
 * whose mirror base comes from a config channel, with an optional bundled zip and a log list. The
 * tests cover router start, status and SOCKS use through I2PProxySelector, and the idle sweep
 * driven by a TestScope clock. They also cover fetching the config over I2P once settings enable
 * it, the steps ConnectionManager reports, start failures, and the order of reseed sources. Each
 * test's files live in a temporary directory that tearDown removes.
 */
package unnamed

import java.io.File
import java.nio.file.Files
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import app.jalvevex.vpn.JalvevexVpnService
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.ConfigServer

/** I2P routers with the i2pd stand-in: start, status over I2PControl, fetch through SOCKS, idle stop, reseed. */
@RunWith(RobolectricTestRunner::class)
class I2pRoutersTest {
    /**
     * A 52-character name ending in .b32.i2p, used by the network for both its http and warp
     * entries.
     */
    private val b32 = "a".repeat(52) + ".b32.i2p"
    /**
     * Inserts, after the v key, an enabled i2p section with one network whose fields match net
     * below.
     */
    private val bundle = File("stubs/server/bundle.json").readText().replace("\"v\": 1,", """"v": 1, "i2p": {"enabled": true, "networks":
            [{"id": "testnet", "netid": 7, "http": "$b32", "warp": "$b32", "reseed": "/reseed/testnet.zip"}]},""")
    /**
     * The edited bundle is published, signed with the server's own key, as soon as the server
     * exists.
     */
    private val server = ConfigServer(0, File("stubs/server")).apply { publish(bundle, key) }
    /**
     * Ends with a slash, so v1/bundle and reseed paths are appended to it directly.
     */
    private val mirror = "http://127.0.0.1:${server.port()}/"
    private val dir = Files.createTempDirectory("i2p").toFile()
    private val net = I2pNetwork("testnet", "Test", "", 7, b32, b32, "/reseed/testnet.zip")

    @After
    fun tearDown() {
        server.server.stop(0)
        dir.deleteRecursively()
    }

    /**
     * Collects each message the reseed logs; the reseed test expects a single line after one
     * fetch.
     */
    private val reseedLog = ArrayList<String>()

    /** The reseed as the app wires it: its mirror bases are the hosts of the config's channels (ConfigJob kind 1). */
    private fun reseed(mirror: String, bundled: ByteArray?) = ReseedConfig(File(dir, "i2p"),
        ConfigJob(Ref.ObjectRef(), ConfigSource(bundleSpec = BundleSpec(direct = listOf(mirror + "v1/bundle"))), null, 1),
        { listOf(HttpClient(OkHttpClient())) }, { bundled?.inputStream() }, { reseedLog.add(it) })

    @Suppress("UNCHECKED_CAST")
    @Test
    fun routerStartsReportsStatusServesSocksAndStopsWhenIdle() {
        // Its virtual clock drives the idle sweep, so the test can jump ahead instead of waiting.
        val sweep = TestScope()
        val routers = RouterManager(File(dir, "i2p"), { File("stubs/i2pd/i2pd").absoluteFile }, { dir }, reseed(mirror, null),
            ValueHandler(21) as (Int) -> HttpClient, sweep, ValueHandler(22) as (String) -> Unit, { null }, true)
        routers.settingsByNetwork[net.id] = ReseedSettings(ReseedSettings.Bandwidth.L, 50)
        val seen = ArrayList<RouterStatus>()
        // Blocks until the router's SOCKS port is ready, for up to 60,000 ms, recording each
        // status; the last one must be ReadyStatus on that port.
        val port = runBlocking { routers.awaitSocksPort(net, 1, 60_000L) { seen.add(it) } }
        assertEquals(ReadyStatus(port), seen.last())
        assertTrue(runBlocking { routers.isRelayEnabled(net, 1) })

        // Status read over the control client: running, network OK and one known peer.
        val status = routers.controlClientFor(net.id)!!.prepareStream(net)!!
        assertTrue(status.running)
        assertEquals(NetworkStatus.OK, status.netStatus)
        assertEquals(1, status.knownPeers)

        // Requests to the network's service URL go through the router's SOCKS port, chosen by
        // I2PProxySelector, and the reply is the body served at /v1/version.
        val client = OkHttpClient.Builder().proxySelector(I2PProxySelector(net, routers, 1)).build()
        client.newCall(Request.Builder().url(net.serviceUrl() + "/v1/version").build()).execute().use {
            assertEquals("{\"version\": 2}", it.body!!.string())
        }

        // With lastActivity at 0, advancing the virtual clock by 180,001 ms and running due tasks
        // lets the sweep stop the router, after which its port is closed.
        routers.routers[net.id]!!.lastActivity = 0L
        sweep.advanceTimeBy(180_001L)
        sweep.runCurrent()
        assertTrue(routers.routers.isEmpty())
        assertFalse(RouterManager.isPortOpen(port))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theConfigIsFetchedOverTheChosenI2pNetworksOnlyWhenSwitchedOn() = runBlocking {
        val json = Json { ignoreUnknownKeys = true }
        val seed = ConfigSource.load(RuntimeEnvironment.getApplication())
        val parser = BundleParser(seed.parseKeys(), json)
        // Settings live in a DataStore file under the test directory, which RouterJob reads
        // through ParsedBundle.
        val store = PreferenceDataStoreFactory.create(scope = GlobalScope) { File(dir, "settings.preferences_pb") }
        val routers = RouterManager(File(dir, "i2p"), { File("stubs/i2pd/i2pd").absoluteFile }, { dir }, reseed(mirror, null),
            ValueHandler(21) as (Int) -> HttpClient, TestScope(), ValueHandler(22) as (String) -> Unit, { null }, false)
        // RouterJob needs the presenter and the presenter needs RouterJob as its relay source, so
        // the reference is filled in after both exist.
        val presenterRef = Ref.ObjectRef<Any?>()
        val relays = RouterJob<List<Mirror>>(ParsedBundle(store, GlobalScope, json), routers, presenterRef, seed, null, 7)
        val presenter = Presenter(GlobalScope, ConfigSource(1, seed.keys, BundleSpec(direct = listOf(mirror + "v1/bundle")), "test"), parser,
            Storage(File(dir, "bundle"), json), RemoteConfigFetcher(parser, FetchConfig(HttpClient(OkHttpClient()), null)),
            { false }, { null }, relays, { emptyList() }, null, {})
        presenterRef.element = presenter
        presenter.refreshChannel(Mode.MANUAL, null)
        // There are no I2P mirrors until I2P_FETCH is on and testnet is among I2P_NETWORKS.
        assertEquals(emptyList<Mirror>(), relays())
        store.edit { it[SettingsViewModel.I2P_FETCH] = true }
        assertEquals(emptyList<Mirror>(), relays())
        store.edit { it[SettingsViewModel.I2P_NETWORKS] = setOf("testnet") }
        // Each mirror pairs the network's service address plus v1/bundle with a label of I2P plus
        // the network id.
        assertEquals(listOf("http://$b32/v1/bundle" to "I2P testnet"), relays().map { it.url to it.label })
        // The installed bundle's own channels name a port nothing serves here: a newer bundle comes over I2P. The router is
        // started first, so the I2P tier's deadline measures the fetch rather than a start on a busy machine.
        routers.awaitSocksPort(net, 1, 60_000L) {}
        server.publish(bundle.replace("\"version\": 2", "\"version\": 3"), server.key)
        // The manual refresh returns a ResultStatus carrying the version 3 bundle, and health
        // records an OK fetch through the I2P testnet bridge.
        assertEquals(3L, (presenter.refreshChannel(Mode.MANUAL, null) as ResultStatus).result.version)
        assertTrue(presenter.health.value.toString(), presenter.health.value.any { it.channel == ChannelType.BRIDGE && it.target == "I2P testnet" && it.outcome == FetchOutcome.OK })
        // Stops the router started above so that it does not outlive the test.
        routers.stopRouter(net.id)
    }

    @Test
    fun connectingThroughI2pShowsTheRouterStepsOnHome() {
        val service = Robolectric.buildService(JalvevexVpnService::class.java).create().get()
        // /bin/false exits at once, so the connection fails, but only after the router steps have
        // been reported.
        val routers = RouterManager(File(dir, "i2p"), { File("/bin/false") }, { dir }, reseed(mirror, null),
            { HttpClient(OkHttpClient()) }, TestScope(), {}, { null }, false)
        val manager = ConnectionManager(GlobalScope, service, { ConfigBundle(active = true) }, { null }, NetworkStateStore(MutableStateFlow(null)),
            { _, _ -> null }, { error("no tunnel here") }, routerManager = routers)
        val steps = CopyOnWriteArrayList<String>()
        // Unconfined collection records each step as it is emitted; CopyOnWriteArrayList lets the
        // assertion read the list while the collector may still add to it.
        val watch = GlobalScope.launch(Dispatchers.Unconfined) { manager.connectionFlow.collect { state -> state.step?.let { steps.add(it) } } }
        val route = RouteSpec("testnet", "Test", "", "", 443, "", "sni", i2p = net)
        assertTrue(runBlocking { manager.connectViaI2p(RequestKey, route) } is ConnectFailure)
        watch.cancel()
        // Only the first two steps are checked: starting, then bootstrapping.
        assertEquals(listOf("i2p_starting", "i2p_bootstrapping"), steps.take(2))
    }

    @Test
    fun routerWithoutReseedOrThatExitsFails() {
        fun start(binary: String, reseed: ReseedConfig) = RouterManager(File(dir, "i2p"), { File(binary) }, { dir }, reseed,
            { HttpClient(OkHttpClient()) }, TestScope(), {}, { null }, false)
        // Port 1 on loopback serves nothing and no bundled copy is given, so no reseed can be
        // obtained and the start fails with that message.
        val noReseed = assertThrows(RouterException::class.java) { runBlocking { start("/bin/false", reseed("http://127.0.0.1:1/", null)).awaitSocksPort(net, 1, 5_000L) {} } }
        assertEquals("no reseed for the private I2P network yet", noReseed.message)
        val seen = ArrayList<RouterStatus>()
        // With a reachable mirror the reseed succeeds, then /bin/false exits, and the failure is
        // both thrown and reported as the last ErrorStatus.
        val exited = assertThrows(RouterException::class.java) { runBlocking { start("/bin/false", reseed(mirror, null)).awaitSocksPort(net, 1, 30_000L) { seen.add(it) } } }
        assertTrue(exited.message!!.startsWith("i2pd exited"))
        assertEquals(ErrorStatus(exited.message!!), seen.last())
    }

    @Test
    fun reseedComesFromTheConfigHostsElseTheBundledCopy() {
        // The fetch URL is the mirror base plus the network's reseed path without its leading
        // slash, as the log line shows.
        val fetched = runBlocking { reseed(mirror, null).reseedZip(net) }!!
        val zip = fetched.readBytes()
        assertTrue(ZipValidator.isValid(zip))
        assertTrue(reseedLog.toString(), reseedLog.single().startsWith("I2P testnet: reseed refreshed from ${mirror}reseed/testnet.zip "))
        // A fetched zip has a real modification time, while the bundled copy below has time 0,
        // which tells the two sources apart.
        assertNotEquals(0L, fetched.lastModified())
        fetched.delete()
        // With the mirror unreachable, the bundled bytes are returned unchanged.
        val bundled = runBlocking { reseed("http://127.0.0.1:1/", zip).reseedZip(net) }!!
        assertArrayEquals(zip, bundled.readBytes())
        assertEquals(0L, bundled.lastModified())
        bundled.delete()
        // Bundled bytes that are not a valid zip give null.
        assertNull(runBlocking { reseed("http://127.0.0.1:1/", "not a zip".toByteArray()).reseedZip(net) })
    }
}
