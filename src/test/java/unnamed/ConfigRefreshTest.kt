package unnamed

import java.io.File
import java.net.ServerSocket
import java.security.KeyPairGenerator
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.ConfigServer

@RunWith(RobolectricTestRunner::class)
class ConfigRefreshTest {
    @get:Rule
    val temp = TemporaryFolder()

    private val server = ConfigServer(0, File("stubs/server"))
    private val base = "http://127.0.0.1:${server.port()}"
    private val closed = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/v1/bundle"
    private val seed = ConfigSource.load(RuntimeEnvironment.getApplication())
    private val json = Json { ignoreUnknownKeys = true }

    @After
    fun stop() = server.server.stop(0)

    private fun presenter(spec: BundleSpec): Presenter {
        val parser = BundleParser(seed.parseKeys(), json)
        val config = ConfigSource(1, seed.keys, spec, "test")
        return Presenter(
            kotlinx.coroutines.GlobalScope, config, parser, Storage(File(temp.root, "bundle"), json),
            RemoteConfigFetcher(parser, FetchConfig(HttpClient(OkHttpClient()), null)),
            { false }, { null }, { emptyList() }, { emptyList() }, null, {},
        )
    }

    private fun outcomes(presenter: Presenter) = presenter.health.value.map { "${it.channel} ${it.outcome}" }

    @Test
    fun newerBundleComesOverHttpsThenIsUpToDate() = runBlocking {
        val presenter = presenter(BundleSpec(direct = listOf("$base/v1/bundle")))
        assertEquals(2L, (presenter.refreshChannel(Mode.MANUAL, null) as ResultStatus).result.version)
        assertEquals(listOf("DIRECT OK"), outcomes(presenter))
        assertEquals(IdleStatus, presenter.refreshChannel(Mode.MANUAL, null))
        assertEquals("DIRECT NOT_NEWER", outcomes(presenter).last())
        assertEquals(2L, presenter(BundleSpec()).state.value!!.version)
    }

    @Test
    fun dnsChannelWorksWhenHttpsIsRefused() = runBlocking {
        val presenter = presenter(BundleSpec(direct = listOf(closed), dns = StepSpec("config.test", listOf("$base/dns-query"))))
        assertEquals(2L, (presenter.refreshChannel(Mode.CONNECT_FAILURE, null) as ResultStatus).result.version)
        assertEquals(listOf("DIRECT FAILED", "DNS OK"), outcomes(presenter))
    }

    @Test
    fun dnsChannelFollowsAnAlias() = runBlocking {
        val doh = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        doh.createContext("/dns-query") { exchange ->
            val query = org.xbill.DNS.Message(java.util.Base64.getUrlDecoder().decode(exchange.requestURI.rawQuery.removePrefix("dns=")))
            val name = query.question.name
            val target = org.xbill.DNS.Name.fromString("chunks.config.test.")
            val answer = org.xbill.DNS.Message(query.header.id)
            answer.header.setFlag(org.xbill.DNS.Flags.QR.toInt())
            answer.addRecord(query.question, 0)
            answer.addRecord(org.xbill.DNS.CNAMERecord(name, 1, 60, target), 1)
            answer.addRecord(org.xbill.DNS.TXTRecord(target, 1, 60, "v=1"), 1)
            val bytes = answer.toWire()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        doh.start()
        try {
            val resolver = DohResolver(listOf("http://127.0.0.1:${doh.address.port}/dns-query"), emptyList(), HttpClient(OkHttpClient()))
            assertEquals(listOf("v=1"), resolver.lookupRecords("_v.config.test.", 16).map { it.data })
        } finally {
            doh.stop(0)
        }
    }

    @Test
    fun failuresAreReportedNotThrown() = runBlocking {
        val refused = presenter(BundleSpec(direct = listOf(closed))).refreshChannel(Mode.MANUAL, null)
        assertTrue(refused is ErrorStatus)
        server.publish(File("stubs/server/bundle.json").readText().replace("\"version\": 2", "\"version\": 3"),
            KeyPairGenerator.getInstance("Ed25519").generateKeyPair().private)
        val presenter = presenter(BundleSpec(direct = listOf("$base/v1/bundle")))
        val wrongKey = presenter.refreshChannel(Mode.MANUAL, null) as ErrorStatus
        assertTrue(wrongKey.error, wrongKey.error.startsWith("signature: "))
        assertEquals(listOf("DIRECT INVALID"), outcomes(presenter))
        assertEquals(null, presenter.state.value)
    }

    @Test
    fun chunkIndexAndJoin() {
        val index = ChunkIndex.parse("v=7 txt=2 size=3 sha256=039058c6f2c0cb492c533b0a4d14ef77cc0f78abccced5287d84a1a2011cfb81")
        assertEquals(7L, index.version)
        assertEquals(2, index.counts[RecordType.TXT])
        val data = ChunkCodec.join(RecordType.TXT, listOf(listOf(Answer("0.z.", 16, 60, "AQ==")), listOf(Answer("1.z.", 16, 60, "AgM="))), index.codec)
        index.add(data)
        try {
            index.add(byteArrayOf(1, 2, 4))
            throw AssertionError("accepted")
        } catch (e: ChunkDecodeException) {
        }
    }
}
