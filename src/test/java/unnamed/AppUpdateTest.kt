package unnamed

import android.content.Intent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.ConfigServer

/** The app update the stand-in server's bundle offers, through the update manager JalvevexApp builds. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ConfigServer(0, File("stubs/server"))
    private val marker = ReconnectMarker(File(app.filesDir, "session/reconnect-after-update.json"))
    private var reconnects = 0
    private val scope = CoroutineScope(Job())

    @After
    fun stop() = server.server.stop(0)

    private fun offered(): AppConfig = defaultJson.decodeFromString(
        BundleSerializer, File("stubs/server/bundle.json").readText().replace(":8780/", ":${server.port()}/"),
    ).app!!

    private fun updates() = ApkDownloader(
        scope, File(app.filesDir, "updates"), ConfigSource.load(app).parseKeys(), null,
        BundleFetcher.buildClient(null)!!, { reconnects++ }, marker,
    )

    @Test
    fun downloadedVerifiedAndOfferedForInstall() = runBlocking {
        val updates = updates()
        val file = updates.download(offered())!!
        assertArrayEquals(File("stubs/server/files/update-11.apk").readBytes(), file.readBytes())
        val state = updates.publicState.value
        assertEquals(StatusEnum.READY, state.status)
        assertEquals(file, state.file)
        val intent = ApkDownloader.createInstallIntent(app, file)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content://app.jalvevex.files/files/updates/update-1.1.apk", intent.data.toString())
    }

    @Test
    fun mismatchFailsLeavingNoFileAndIsRetried() = runBlocking {
        val updates = updates()
        val good = offered()
        val bad = defaultJson.decodeFromString(AppConfig.serializer(), defaultJson.encodeToString(AppConfig.serializer(), good).replace(good.sha256, "0".repeat(64)))
        assertNull(updates.download(bad))
        assertEquals(StatusEnum.FAILED, updates.publicState.value.status)
        assertTrue(updates.publicState.value.error!!.endsWith("sha256 mismatch"))
        assertEquals(0, File(app.filesDir, "updates").list()!!.size)
        assertNull(marker.read())
        assertEquals(StatusEnum.READY.takeIf { updates.download(good) != null }, updates.publicState.value.status)
    }

    @Test
    fun startAtTheUpdatedVersionReconnectsAndDropsMarker() = runBlocking {
        marker.write(UpdateMarker(11, System.currentTimeMillis()))
        assertEquals(UpdateMarker(11, marker.read()!!.at), marker.read())
        val updates = updates()
        updates.resume(app)
        scope.coroutineContext[Job]!!.children.forEach { it.join() }
        assertEquals(0, reconnects)
        assertTrue(marker.file.exists())
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 11
        updates.resume(app)
        scope.coroutineContext[Job]!!.children.forEach { it.join() }
        assertEquals(1, reconnects)
        assertFalse(marker.file.exists())
        updates.resume(app)
        scope.coroutineContext[Job]!!.children.forEach { it.join() }
        assertEquals(1, reconnects)
    }
}
