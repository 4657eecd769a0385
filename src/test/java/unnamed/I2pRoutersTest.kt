package unnamed

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.Proxy
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** I2P routers with the i2pd stand-in: start, status over I2PControl, fetch through SOCKS, idle stop, reseed. */
@RunWith(RobolectricTestRunner::class)
class I2pRoutersTest {
    private val b32 = "a".repeat(52) + ".b32.i2p"
    private lateinit var server: HttpServer
    private lateinit var dir: File
    private lateinit var zip: ByteArray
    private val net get() = I2pNetwork("testnet", "Test", "", 7, b32, b32, "/reseed/testnet.zip")

    @Before
    fun setUp() {
        dir = Files.createTempDirectory("i2p").toFile()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry("routerInfo-1.dat"))
            it.putNextEntry(ZipEntry("hosts.txt"))
            it.write("$b32=127.0.0.1:${server.address.port}\n".toByteArray())
        }
        zip = out.toByteArray()
        server.createContext("/") { ex ->
            val body = when (ex.requestURI.path) {
                "/v1/version" -> "7".toByteArray()
                "/reseed/testnet.zip" -> zip
                else -> "hello".toByteArray()
            }
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        dir.deleteRecursively()
    }

    private fun reseed(mirror: String, bundled: ByteArray?) =
        ReseedConfig(File(dir, "i2p"), { listOf(mirror) }, { listOf(HttpClient(OkHttpClient())) }, { bundled?.inputStream() }, {})

    @Test
    fun routerStartsReportsStatusServesSocksAndStopsWhenIdle() {
        val sweep = TestScope()
        val socks = { port: Int -> HttpClient(OkHttpClient.Builder().proxy(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port))).build()) }
        val routers = RouterManager(File(dir, "i2p"), { File("stubs/i2pd/i2pd").absoluteFile }, { dir }, reseed("http://127.0.0.1:${server.address.port}/", null),
            socks, sweep, {}, { null }, true)
        routers.settingsByNetwork[net.id] = ReseedSettings(ReseedSettings.Bandwidth.L, 50)
        val seen = ArrayList<RouterStatus>()
        val port = runBlocking { routers.awaitSocksPort(net, 1, 60_000L) { seen.add(it) } }
        assertEquals(ReadyStatus(port), seen.last())
        assertTrue(runBlocking { routers.isRelayEnabled(net, 1) })

        val status = routers.controlClientFor(net.id)!!.prepareStream(net)!!
        assertTrue(status.running)
        assertEquals(NetworkStatus.OK, status.netStatus)
        assertEquals(1, status.knownPeers)

        val client = OkHttpClient.Builder().proxySelector(I2PProxySelector(net, routers, 1)).build()
        client.newCall(Request.Builder().url(net.serviceUrl() + "/hello").build()).execute().use {
            assertEquals("hello", it.body!!.string())
        }

        routers.routers[net.id]!!.lastActivity = 0L
        sweep.advanceTimeBy(180_001L)
        sweep.runCurrent()
        assertTrue(routers.routers.isEmpty())
        assertFalse(RouterManager.isPortOpen(port))
    }

    @Test
    fun reseedComesFromAMirrorElseTheBundledCopy() {
        val fetched = runBlocking { reseed("http://127.0.0.1:${server.address.port}/", null).reseedZip(net) }!!
        assertArrayEquals(zip, fetched.readBytes())
        fetched.delete()
        val bundled = reseed("http://127.0.0.1:1/", zip).let { runBlocking { it.reseedZip(net) } }!!
        assertArrayEquals(zip, bundled.readBytes())
        assertEquals(0L, bundled.lastModified())
        bundled.delete()
        assertNull(runBlocking { reseed("http://127.0.0.1:1/", "not a zip".toByteArray()).reseedZip(net) })
    }
}
