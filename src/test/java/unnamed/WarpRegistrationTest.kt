/*
 * Checks that WARP device registration against the local ConfigServer is made once, stored and
 * reused across starts. Every start() builds a new WarpRegistrar over a JsonFileStore in the same
 * temporary directory, so later registrars read what earlier ones stored. The server's warpKeys
 * map shows how many registrations it accepted. startJob runs WarpJob until a stored registration
 * appears; the other tests cover a key the server no longer knows and a server error.
 */
package unnamed

import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.ConfigServer

class WarpRegistrationTest {
    /**
     * A var so a test can replace it with a fresh server on the same port. Port 0 picks a free
     * port for the first one.
     */
    private var server = ConfigServer(0, File("stubs/server"))
    private val dir = Files.createTempDirectory("warp").toFile()
    private val log = mutableListOf<String>()
    private val http = OkHttpClient()

    private fun device(api: String = "v1") =
        DeviceRecord("warp", sni = "warp.test", enabled = true, register = RegisterConfig("http://127.0.0.1:${server.port()}/warp", api))

    /** Each call is one start of the app: the store and registrar as JalvevexApp builds them over files/warp. */
    private fun start() = WarpRegistrar(JsonFileStore(dir, WarpLambda(0), 13), { HttpClient(http) }, { log += it })

    @After
    fun stop() = server.server.stop(0)

    /** The start job over the presenter's bundle, as JalvevexApp launches it. */
    private fun startJob(registrar: WarpRegistrar) = runBlocking {
        val bundle = defaultJson.decodeFromString(BundleSerializer, """{"version": 1, "warp": ${defaultJson.encodeToString(DeviceRecord.serializer(), device())}}""")
        withTimeout(10_000) {
            val job = launch { WarpJob(MutableStateFlow<Bundle?>(bundle), registrar, null, 4).invoke(this) }
            // Polls with false, which is expected to read a stored registration without making
            // one, until WarpJob has registered. The 10-second timeout bounds the wait.
            while (registrar.registerDevice(device(), false) == null) delay(20)
            job.cancel()
        }
    }

    @Test
    fun registeredOnceAndKeptAcrossStarts() = runBlocking {
        // Nothing is stored yet and false makes no request, so the result is expected to be null.
        assertNull(start().registerDevice(device(), false))
        startJob(start())
        val first = start().registerDevice(device(), false)!!
        assertEquals(setOf(first.id), server.warpKeys.keys)
        val again = start()
        startJob(again)
        // With true and a stored record, the stored record comes back instead of a new
        // registration. The server's count stays at 1.
        assertEquals(first, again.registerDevice(device(), true))
        assertTrue(again.checkRegistration(device(), first))
        assertEquals(1, server.warpKeys.size)
    }

    @Test
    fun staleRegistrationDroppedAndMadeAgain() = runBlocking {
        val old = start().registerDevice(device(), true)!!
        server.server.stop(0)
        server = ConfigServer(server.port(), File("stubs/server")) // the server no longer knows the key
        val registrar = start()
        assertFalse(registrar.checkRegistration(device(), old))
        registrar.dropStoredRegistration()
        val fresh = registrar.registerDevice(device(), true)!!
        assertNotEquals(old.id, fresh.id)
        assertEquals(fresh, start().registerDevice(device(), false))
    }

    @Test
    fun serverErrorKeptForTheController() = runBlocking {
        val registrar = start()
        // Version v9 is expected to be rejected with HTTP 400. The result is null and the reason
        // is kept in statusMessage, and nothing is stored, as the next read shows.
        assertNull(registrar.registerDevice(device(api = "v9"), true))
        assertTrue(registrar.statusMessage!!, registrar.statusMessage!!.contains("HTTP 400"))
        assertNull(start().registerDevice(device(), false))
        // An unreachable server leaves the registration standing.
        val kept = start().registerDevice(device(), true)!!
        server.server.stop(0)
        // The registrar from the failed call checks a record made by another registrar. With the
        // server stopped, the check is expected to keep it.
        assertTrue(registrar.checkRegistration(device(), kept))
    }
}
