/*
 * GeoSetManager reads the bundle held in the bundle field, which deploy() rewrites to point at
 * this test's ConfigServer port with a chosen geo version. Each check() runs one refresh and waits
 * for the download it launches in the test's own scope. Every DownloadState the manager reports is
 * collected in states, and the tests then inspect storage for the current pointer and the
 * installed files.
 */
package unnamed

import java.io.File
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.ConfigServer

/** The geo set of the stand-in server's bundle, downloaded, verified, unpacked and installed by GeoSetManager. */
@RunWith(RobolectricTestRunner::class)
class GeoSetTest {
    /**
     * A var because failedDownloadRetried replaces the stopped server with a new one on the same
     * port.
     */
    private var server = ConfigServer(0, File("stubs/server"))
    private val storage = GeoStorageFactory.geoStorage(RuntimeEnvironment.getApplication())
    private val states = mutableListOf<DownloadState>()
    private var bundle: Bundle? = null

    @After
    fun stop() = server.server.stop(0)

    /** The server's bundle with this server's port, its geo version set to [version] and [edit] applied. */
    private fun deploy(version: String, edit: (String) -> String = { it }) {
        // Rewriting :8780/ to the live port sends the bundle's download URLs to this server.
        val text = File("stubs/server/bundle.json").readText().replace(":8780/", ":${server.port()}/")
            .replace("\"version\": \"2026.1\"", "\"version\": \"$version\"")
        bundle = defaultJson.decodeFromString(BundleSerializer, edit(text))
    }

    /**
     * A bare Job gives check() a parent whose children it can join.
     */
    private val scope = CoroutineScope(Job())
    /**
     * The first lambda reads the bundle field on each call, so a later deploy() is seen; the last
     * lambda appends every reported state to states.
     */
    private val manager = GeoSetManager(
        scope, storage, { bundle }, BundleFetcher.buildClient(null)!!, { null }, { emptyList() }, { emptyList() },
        { _, _, _, _ -> error("no bridges") }, { true }, { false }, null, null, Dispatchers.IO, { states += it },
    )

    /** One check of the deployed set, as the app runs it; returns once the download it starts has finished. */
    private fun check(retry: Boolean = false) = runBlocking {
        if (retry) manager.scheduleRefresh() else manager.refresh()
        // Joins the scope's current children, which include the download the refresh launched;
        // toList() takes a snapshot first.
        scope.coroutineContext.job.children.toList().joinAll()
    }

    private fun installed(id: String, name: String) = File(File(storage.directory, id), name)

    @Test
    fun installsFromServerWithProgress() {
        deploy("2026.1")
        check()
        assertEquals(Pointer("2026.1", null), storage.currentPointer())
        // geoip.dat is served packed with gzip and must be installed unpacked, while geosite.dat
        // is served and installed as is.
        val packed = File("stubs/server/files/geoip.dat.gz").inputStream().use { GZIPInputStream(it).readBytes() }
        assertArrayEquals(packed, installed("2026.1", "geoip.dat").readBytes())
        assertArrayEquals(File("stubs/server/files/geosite.dat").readBytes(), installed("2026.1", "geosite.dat").readBytes())
        assertEquals("2026.1", storage.findSet("2026.1")!!.profile)
        assertTrue(states.any { it.status == StatusEnum.DOWNLOADING && (it.progress ?: 0f) > 0f })
        assertTrue(states.any { it.status == StatusEnum.VERIFYING })
        assertEquals(StatusEnum.IDLE, states.last().status)
        assertTrue(states.last().isPresent)
    }

    @Test
    fun pointerMovesKeepingThePreviousSet() {
        for (version in listOf("2026.1", "2026.2", "2026.3")) {
            deploy(version)
            check()
        }
        // After three sets, only the current and previous ones remain: the pointer names both, and
        // the 2026.1 directory is deleted.
        assertEquals(Pointer("2026.3", "2026.2"), storage.currentPointer())
        assertTrue(installed("2026.2", "geosite.dat").isFile)
        assertFalse(File(storage.directory, "2026.1").exists())
    }

    @Test
    fun tamperedDownloadRefusedAndOldSetKept() {
        deploy("2026.1")
        check()
        // Swaps one SHA-256 in the bundle text for a different 64-character value, so the
        // downloaded file no longer matches.
        deploy("2026.2") { it.replace("4f69861c0fa2cf58a358338eddc37dd8c891b7210ea1743e0d52d1f8f97af9d7", "0".repeat(64)) }
        check()
        assertEquals(StatusEnum.FAILED, states.last().status)
        assertTrue(states.last().error!!, states.last().error!!.contains("sha256 mismatch"))
        assertEquals(Pointer("2026.1", null), storage.currentPointer())
        // No partial 2026.2 directory is left beside the old set and current.json.
        assertEquals(listOf("2026.1", "current.json"), storage.directory.list()!!.sorted())
    }

    @Test
    fun failedDownloadRetried() {
        deploy("2026.1")
        val port = server.port()
        server.server.stop(0)
        // With the server stopped, both plain refreshes end in FAILED.
        check()
        assertEquals(StatusEnum.FAILED, states.last().status)
        check()
        assertEquals(StatusEnum.FAILED, states.last().status)
        // Reusing the port keeps the URLs that deploy() wrote valid; the retry goes through
        // scheduleRefresh and installs the set.
        server = ConfigServer(port, File("stubs/server"))
        check(retry = true)
        assertEquals(Pointer("2026.1", null), storage.currentPointer())
        assertEquals(StatusEnum.IDLE, states.last().status)
    }
}
