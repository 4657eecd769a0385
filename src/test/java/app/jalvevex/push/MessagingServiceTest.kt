package app.jalvevex.push

import android.content.ComponentName
import android.content.Intent
import app.jalvevex.JalvevexApp
import app.jalvevex.vpn.JalvevexVpnService
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.ConfigServer
import unnamed.Notice
import unnamed.e12

/** The app's messaging service, as FCM hands it messages and tokens, against the stand-in server on the seed's port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalvevexApp::class)
class MessagingServiceTest {
    private val server = ConfigServer(8780, File("stubs/server"))
    private val app get() = RuntimeEnvironment.getApplication() as JalvevexApp
    private val service get() = Robolectric.buildService(JalvevexMessagingService::class.java).create().get()

    @After
    fun stop() = server.server.stop(0)

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    @Test
    fun noticeIsKeptAndShownAndHintFetchesTheNewerBundle() {
        waitFor("bundle installed") { app.graph.presenter.state.value != null }
        service.onMessageReceived(RemoteMessage(mapOf("notice" to "Maintenance at 22:00")))
        assertEquals("Maintenance at 22:00", (app.graph.notices!!.notice!!.value as Notice).texts.values.single())
        assertTrue(File(app.filesDir, "push/notice.json").isFile)
        server.publish(File("stubs/server/bundle.json").readText().replace("\"version\": 2,", "\"version\": 3,"), server.key)
        service.onMessageReceived(RemoteMessage(mapOf("version" to "3", "url" to "http://127.0.0.1:8780/v1/bundle")))
        assertTrue(File(app.filesDir, "push/hint.json").readText().contains("\"version\":3"))
        waitFor("hinted bundle installed") { app.graph.presenter.state.value?.version == 3L }
    }

    @Test
    fun newTokenRegistersWithTheConfigHost() {
        // The host hands the app, bound while starting, the VPN service's binder, which answers the device id.
        val vpn = Robolectric.buildService(JalvevexVpnService::class.java).create().get()
        val binder = vpn.onBind(Intent(vpn, JalvevexVpnService::class.java).setAction(JalvevexVpnService.ACTION_BIND))
        shadowOf(app).boundServiceConnections.forEach { it.onServiceConnected(ComponentName(vpn, JalvevexVpnService::class.java), binder) }
        waitFor("bundle installed") { app.graph.presenter.state.value != null }
        service.onNewToken(e12.current()!!.value)
        waitFor("registration sent") { server.pushRegistrations.isNotEmpty() }
        assertTrue(server.pushRegistrations.single().contains("\"token\":\"${e12.current()!!.value}\""))
        assertTrue(File(app.filesDir, "push/registration.json").isFile)
    }
}
