/*
 * Exercises CoreInstaller end to end against a local ConfigServer that serves a signed bundle and
 * a core library: install and load, revocation, import from a file, fallback to a proven core, and
 * removal of a superseded core. presenter() fetches the server's bundle through one direct
 * channel, and installer() wraps that presenter in a CoreInstaller that writes to a LibraryCache
 * under the temporary folder. The static CoreInstaller.loadInstalled then chooses and loads a core
 * from that cache. Tests that change the bundle republish it with a higher version and build a
 * fresh installer, whose new presenter fetches the newer bundle.
 */
package unnamed

import app.jalvevex.core.NativeCore
import app.jalvevex.domain.CoreSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.ConfigServer

@RunWith(RobolectricTestRunner::class)
class CoreInstallerTest {
    @get:Rule
    val temp = TemporaryFolder()

    /**
     * Built with port 0, so every URL is formed from server.port() instead; stop() shuts the
     * server down after each test.
     */
    private val server = ConfigServer(0, File("stubs/server"))
    private val seed = ConfigSource.load(RuntimeEnvironment.getApplication())
    private val abi = NativeCore.INSTANCE.processAbi
    /**
     * Lazy because TemporaryFolder creates its root only when the rule runs, which is after field
     * initialisation; the first use comes inside a test or helper.
     */
    private val cache by lazy { LibraryCache(File(temp.root, "core")) }

    @After
    fun stop() = server.server.stop(0)

    /**
     * Runs one manual refresh before returning, so the presenter has fetched the server's current
     * bundle before any installer uses it.
     */
    private fun presenter(): Presenter = runBlocking {
        val json = Json { ignoreUnknownKeys = true }
        val parser = BundleParser(seed.parseKeys(), json)
        // The only channel is this server's bundle path, so every fetch reaches this test's
        // server.
        val spec = BundleSpec(direct = listOf("http://127.0.0.1:${server.port()}/v1/bundle"))
        Presenter(
            GlobalScope, ConfigSource(1, seed.keys, spec, "test"), parser, Storage(File(temp.root, "bundle"), json),
            RemoteConfigFetcher(parser, FetchConfig(HttpClient(OkHttpClient()), null)),
            { false }, { null }, { emptyList() }, { emptyList() }, null, {},
        ).also { it.refreshChannel(Mode.MANUAL, null) }
    }

    /**
     * The default argument builds and refreshes a new presenter on each call, so an installer made
     * after server.publish sees the newly published bundle.
     */
    private fun installer(presenter: Presenter = presenter()) = CoreInstaller(
        GlobalScope, cache, seed.parseKeys(), presenter, BundleFetcher.buildClient(null)!!, null, null, null, false, false, { true }, { true }, null, true, null,
    )

    @Test
    fun installFromServerAndLoad() = runBlocking {
        val installer = installer()
        // Nothing is installed yet, so after notifyReady the bundle's core 1.0 is reported as
        // AVAILABLE.
        installer.notifyReady()
        assertEquals(StatusEnum.AVAILABLE, installer.state.value.status)
        assertEquals("1.0", installer.state.value.newVersion)
        val file = installer.install()!!
        assertEquals(cache.libraryFile("1.0", abi), file)
        // The first core is no update waiting for the next connection.
        assertEquals(StatusEnum.IDLE, installer.state.value.status)
        assertEquals(true, CleanupJob(installer, 0).run())
        // The version string comes from the loaded library through NativeCore, and a successful
        // load records the core as proven, which the last assertion checks.
        val loaded = CoreInstaller.loadInstalled(cache, abi) as ReadyState
        assertEquals(ReadyState("stand-in core 1.0", CoreSource.DOWNLOADED, "1.0"), loaded)
        assertEquals("stand-in core 1.0", NativeCore.version())
        assertTrue(cache.isProven("1.0", abi))
    }

    @Test
    fun aRevokedInstalledCoreIsNeitherLoadedNorShown() = runBlocking {
        installer().install()
        assertTrue(CoreInstaller.loadInstalled(cache, abi) is ReadyState)
        // Republishes the signed bundle with its version raised from 2 to 3, so it replaces the
        // installed one, and inserts a revoked_cores list naming 1.0 before the geo key.
        server.publish(File("stubs/server/bundle.json").readText().replace("\"version\": 2", "\"version\": 3").replace("\"geo\"", "\"revoked_cores\": [\"1.0\"], \"geo\""), server.key)
        val installer = installer()
        installer.notifyReady()
        // The revoked core is no longer reported as installed and is marked bad, and loadInstalled
        // finds nothing else to use.
        assertNull(installer.state.value.installedVersion)
        assertTrue(cache.isBad("1.0", abi))
        assertEquals(CoreFailure("no usable core for $abi"), CoreInstaller.loadInstalled(cache, abi))
    }

    @Test
    fun importFromFile() = runBlocking {
        val installer = installer()
        try {
            // 100 zero bytes do not match the size the configuration names, and the message states
            // both lengths.
            installer.importCore(ByteArray(100).inputStream())
            fail()
        } catch (e: ImportException) {
            assertEquals("the file is not core 1.0 for $abi: 100 bytes, the configuration names ${ConfigServer.CORE.length()}", e.message)
        }
        assertEquals(StatusEnum.FAILED, installer.state.value.status)
        // A refused import leaves no library file behind; listFiles() is null when the directory
        // does not exist, hence orEmpty().
        assertFalse(cache.libraryDir("1.0", abi).listFiles().orEmpty().any { it.name.startsWith("libexamplecore") })
        // The real core, packed with gzip: importCore unpacks it, so the installed file must equal
        // the unpacked bytes.
        val packed = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(ConfigServer.CORE.readBytes()) } }
        val file = installer.importCore(packed.toByteArray().inputStream())
        assertTrue(ConfigServer.CORE.readBytes().contentEquals(file.readBytes()))
        assertTrue(cache.isVerified("1.0", abi))
        assertEquals(CoreSource.IMPORTED, cache.readVerified("1.0", abi)!!.origin)
    }

    /**
     * The directory is made first because markVerified throws when the library file is missing;
     * the fixed hash ab is what a proven marker must hold to match.
     */
    private fun store(version: String, bytes: ByteArray) {
        cache.libraryDir(version, abi).mkdirs()
        cache.libraryFile(version, abi).writeBytes(bytes)
        cache.markVerified(version, abi, "ab", CoreSource.DOWNLOADED)
    }

    @Test
    fun badCoreFallsBackToProvenOne() {
        // 1.0 holds the real library, while 2.0 is 64 zero bytes that cannot load; only 1.0 gets a
        // proven marker.
        store("1.0", ConfigServer.CORE.readBytes())
        store("2.0", ByteArray(64))
        LibraryCache.writeAtomically(File(cache.libraryDir("1.0", abi), "proven"), "ab")
        // 2.0 fails to load and 1.0 is used; the second failure marks 2.0 bad.
        assertTrue(CoreInstaller.loadInstalled(cache, abi) is ReadyState)
        // One failure is not enough to mark a core bad.
        assertFalse(cache.isBad("2.0", abi))
        // An attempt left by a load that never finished counts as a failure of that core.
        cache.writeAttempt("1.0", abi, "ab")
        assertTrue(CoreInstaller.loadInstalled(cache, abi) is ReadyState)
        // The second failed load of 2.0 makes it bad; the leftover attempt counted as one failure
        // of 1.0, and the successful load that followed leaves that count at 1.
        assertTrue(cache.isBad("2.0", abi))
        assertEquals(1, cache.failureCount("1.0", abi))
        // A second failure makes 1.0 bad as well.
        cache.recordFailure("1.0", abi, "crashed")
        // Every core is bad: the proven one is still used, the unproven one is not.
        assertTrue(CoreInstaller.loadInstalled(cache, abi) is ReadyState)
        File(cache.libraryDir("1.0", abi), "proven").delete()
        // Without its proven marker a bad 1.0 is not used, so loadInstalled reports a CoreFailure.
        assertEquals(CoreFailure("no usable core for $abi"), CoreInstaller.loadInstalled(cache, abi))
    }

    @Test
    fun theSupersededCoreStaysUntilTheNewOneIsProven() = runBlocking {
        installer().install()
        assertTrue(CoreInstaller.loadInstalled(cache, abi) is ReadyState)
        // The server now serves core 1.1, and raising the bundle version to 3 lets the new
        // installer's presenter accept it.
        server.coreVersion = "1.1"
        server.publish(File("stubs/server/bundle.json").readText().replace("\"version\": 2", "\"version\": 3"), server.key)
        val installer = installer()
        installer.install()
        // Comparing a list checks status and installed version in one assertion; 1.0 is kept as
        // pendingRemoval instead of being deleted at install.
        assertEquals(listOf(StatusEnum.READY, "1.1"), installer.state.value.let { listOf(it.status, it.installedVersion) })
        assertEquals(Triple(cache.libraryFile("1.0", abi), "1.0", abi), installer.pendingRemoval)
        // 1.1 failed to load once and 1.0 was used: 1.0 is shown, and it survives the next bundle.
        cache.recordFailure("1.1", abi, "not a library")
        installer.notifyReady()
        assertEquals(listOf(StatusEnum.FAILED, "1.0"), installer.state.value.let { listOf(it.status, it.installedVersion) })
        assertTrue(cache.libraryDir("1.0", abi).isDirectory)
        // 1.1 loads at the next connect: now 1.0 goes.
        assertTrue(CoreInstaller.loadInstalled(cache, abi) is ReadyState)
        installer.notifyReady()
        assertEquals(listOf(StatusEnum.IDLE, "1.1"), installer.state.value.let { listOf(it.status, it.installedVersion) })
        // This notifyReady performs the pending removal and clears it.
        assertFalse(cache.libraryDir("1.0", abi).exists())
        assertNull(installer.pendingRemoval)
    }
}
