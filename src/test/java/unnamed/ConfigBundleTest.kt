package unnamed

import org.robolectric.RuntimeEnvironment
import java.io.File
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigBundleTest {
    @get:Rule
    val temp = TemporaryFolder()

    private val json = Json { ignoreUnknownKeys = true }
    private val bundleJson = File("stubs/server/bundle.json").readText()
    private val seed = ConfigSource.load(RuntimeEnvironment.getApplication())
    private val parser = BundleParser(seed.parseKeys(), json)

    private fun rejected(reason: RejectReason, bytes: ByteArray, installed: Long = 1): String {
        try {
            parser.parse(bytes, installed, false)
        } catch (e: TimeoutSignal) {
            assertEquals(e.message, reason, e.reason)
            return e.message!!
        }
        fail("accepted")
        throw AssertionError()
    }

    @Test
    fun signedBundleIsAcceptedStoredAndReadBack() {
        val (signed, bundle) = parser.parse(sign(bundleJson), 1, false)
        assertEquals(2L, bundle.version)
        assertEquals("Local A", bundle.findRoute("local-a")!!.name)
        Storage(File(temp.root, "bundle"), json).write(SignedBundle.serializer(), signed)
        val stored = Storage(File(temp.root, "bundle"), json).read(SignedBundle.serializer())!!
        assertEquals(bundle, parser.parse(stored, 0, true).second)
        assertEquals(2L, readBundleVersion(sign(bundleJson)))
    }

    @Test
    fun refusedBundlesSayWhy() {
        val good = json.decodeFromString(SignedBundle.serializer(), sign(bundleJson).decodeToString())
        val other = Base64.getEncoder().encodeToString(bundleJson.replace("Local A", "Local B").toByteArray())
        rejected(RejectReason.SIGNATURE, json.encodeToString(SignedBundle.serializer(), SignedBundle(1, other, good.sig)).toByteArray())
        rejected(RejectReason.SIGNATURE, sign(bundleJson, KeyPairGenerator.getInstance("Ed25519").generateKeyPair().private))
        rejected(RejectReason.NOT_NEWER, sign(bundleJson), installed = 2)
        assertEquals("servers[0] (\"local-a\"): port 70000 out of range", rejected(RejectReason.INVALID, sign(bundleJson.replace("8443", "70000"))))
        rejected(RejectReason.EXPIRED, sign(bundleJson.replace("\"v\": 1,", "\"v\": 1, \"expires\": \"2020-01-01T00:00:00Z\",")))
        rejected(RejectReason.MALFORMED, "not json".toByteArray())
    }

    @Test
    fun seedFallbacks() {
        assertEquals(1, seed.parseKeys().keys.size)
        assertEquals(listOf("http://127.0.0.1:8780/v1/bundle"), seed.bundleSpec.direct)
        try {
            json.decodeFromString(ConfigSource.serializer(), "{\"version\": \"x\"")
            fail()
        } catch (e: IllegalArgumentException) {
        }
        try {
            json.decodeFromString(ConfigSource.serializer(), "{\"keys\": [{\"kid\": 1, \"public\": \"AAAA\"}]}").parseKeys()
            fail()
        } catch (e: IllegalArgumentException) {
        }
        assertEquals(0, ConfigSource().parseKeys().keys.size)
    }

    @Test
    fun routesAndExpiry() {
        val warp = """"warp": {"id": "warp", "name": "WARP", "sni": "engage.example.org", "enabled": true,
            "register": {"url": "https://127.0.0.1/reg", "api_version": "v0a"}}, "expires": "2030-01-01T01:00:00+01:00","""
        val bundle = json.decodeFromString(BundleSerializer, bundleJson.replace("\"v\": 1,", "\"v\": 1, $warp"))
        assertNull(bundle.validate())
        assertEquals(listOf("Local A", "WARP"), bundle.allRoutes().map { (it as RouteSpec).name })
        assertEquals(443, bundle.findRoute("warp")!!.port)
        assertNull(bundle.findRoute("none"))
        assertEquals(1893456000000L, bundle.expiresEpochMillis())
        assertNull(json.decodeFromString(BundleSerializer, "{\"version\": 1, \"expires\": \"2030-01-01T00:00:00\"}").expiresEpochMillis())
    }

    companion object {
        private val projectKey: PrivateKey = KeyFactory.getInstance("Ed25519").generatePrivate(
            PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(File("stubs/server/signing-key.pem").readText().replace(Regex("-----[A-Z ]+-----"), ""))),
        )

        fun sign(payload: String, key: PrivateKey = projectKey): ByteArray {
            val bytes = payload.toByteArray()
            val sig = Signature.getInstance("Ed25519").run { initSign(key); update(bytes); sign() }
            return """{"kid": 1, "payload": "${Base64.getEncoder().encodeToString(bytes)}", "sig": "${Base64.getUrlEncoder().encodeToString(sig)}"}""".toByteArray()
        }
    }
}
