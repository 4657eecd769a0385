package unnamed

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import app.jalvevex.JalvevexApp
import app.jalvevex.MainActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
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

    @Test
    @Config(application = JalvevexApp::class)
    fun installLeavesTheMarkerOnlyWhileATunnelRunsAndTheUpdatedAppReconnects() {
        val seed = ConfigServer(8780, File("stubs/server"))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val repo = (app as JalvevexApp).graph.serviceGateway as VpnRepositoryImpl
        fun await(what: String, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done()) {
                assertTrue(what, System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        fun tap(label: String) = await(label) {
            (home.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composer.root.find(label)?.takeIf { it.enabled }?.click() != null
        }
        try {
            tap("Refresh")
            tap("Download")
            tap("Install")
            await("the installer") { shadowOf(home.get()).nextStartedActivity != null }
            assertFalse(marker.file.exists())
            repo.vpnState.value = VpnState(ConnectionState.CONNECTED, "srv-b", System.currentTimeMillis())
            tap("Install")
            await("the installer") { shadowOf(home.get()).nextStartedActivity != null }
            // The update is installed, ending the service's process: the fresh one runs no tunnel.
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 11
            repo.vpnState.value = VpnState.IDLE
            repo.measurementsState.value = mapOf("srv-a" to -1L, "srv-c" to 9L, "srv-b" to 1L)
            ShadowVpnService.setPrepareResult(null)
            home.pause().stop().restart().resume()
            await("the reconnect") { shadowOf(app).nextStartedService?.getStringExtra("server_id") == "srv-b" }
        } finally {
            home.pause().stop().destroy()
            (app as JalvevexApp).appScope.cancel()
            seed.server.stop(0)
        }
    }
}
