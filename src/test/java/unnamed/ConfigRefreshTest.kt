package unnamed

import java.io.File
import stub.ConfigServer
import java.security.KeyPairGenerator
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigRefreshTest {
    private val server = ConfigServer(0, File("stubs/server"))
    private val client = HttpClient(OkHttpClient())
    private val bundleUrl = "http://127.0.0.1:${server.port()}/v1/bundle"
    private val parser = BundleParser(ConfigSource.load(RuntimeEnvironment.getApplication()).parseKeys(), Json { ignoreUnknownKeys = true })

    @After
    fun stop() = server.server.stop(0)

    @Test
    fun bundleComesOverHttpsAndUnchangedOneIsNotModified() = runBlocking {
        val fetched = EtagFetcher(bundleUrl, client).fetch(0) as BundleBytes
        assertEquals(2L, parser.parse(fetched.bytes, 1, false).second.version)
        val again = EtagFetcher(bundleUrl, client).fetch(2) as NotModifiedResult
        assertEquals(2L, again.version)
        assertTrue(again.signed)
        assertNull(EtagFetcher("http://127.0.0.1:${server.port()}/v1/none", client).fetch(0))
    }

    @Test
    fun bundleSignedWithWrongKeyIsRefused() = runBlocking {
        val json = File("stubs/server/bundle.json").readText().replace("\"version\": 2", "\"version\": 3")
        server.publish(json, KeyPairGenerator.getInstance("Ed25519").generateKeyPair().private)
        val fetched = EtagFetcher(bundleUrl, client).fetch(2) as BundleBytes
        try {
            parser.parse(fetched.bytes, 2, false)
            throw AssertionError("accepted")
        } catch (e: TimeoutSignal) {
            assertEquals(RejectReason.SIGNATURE, e.reason)
        }
        assertEquals(3L, readBundleVersion(fetched.bytes))
    }
}
