/*
 * Runs the VPN service and MainActivity in one Robolectric process and feeds the app a config
 * bundle whose server list each test rewrites. The tests then check how the measured latencies
 * steer Connect and a later server switch. measured plays the host: it hands the service the
 * device's network and its binder, grants consent, publishes and imports the bundle, then waits
 * for one measurement per route. await replays into the service every start the app requested,
 * since Robolectric only records them. The teardown ends the activity, the service, the app scope,
 * the stub server and the open socket, then stops the process-wide core.
 */
package app.jalvevex

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.ViewGroup
import app.jalvevex.core.NativeCore
import app.jalvevex.vpn.JalvevexVpnService
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowVpnService
import stub.ConfigServer
import unnamed.ConnectionState
import unnamed.VpnRepositoryImpl
import unnamed.ComposeView

/** The servers on offer, measured through the service, chosen and switched from the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalvevexApp::class, shadows = [app.jalvevex.vpn.ShadowVpnBuilder::class])
class ServersTest {
    private val app get() = RuntimeEnvironment.getApplication() as JalvevexApp
    private val repo get() = app.graph.serviceGateway as VpnRepositoryImpl
    /**
     * open listens for the whole test so probes to it connect; closed binds an ephemeral port and
     * releases it at once, leaving a port number with nothing behind it, so probes to it fail.
     */
    private val open = ServerSocket(0)
    private val closed = ServerSocket(0).run { close(); localPort }
    private val server = ConfigServer(0, File("stubs/server"))
    private val vpn = Robolectric.buildService(JalvevexVpnService::class.java).create().get()
    private val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()

    /**
     * Builds one server entry as JSON text. Only id, name, addr and port vary, and with addr left
     * at loopback the port alone decides whether a probe succeeds.
     */
    private fun route(id: String, name: String, port: Int, addr: String = "127.0.0.1") =
        """{"id": "$id", "name": "$name", "addr": "$addr", "port": $port, "uuid": "0b7c3f2e-8d41-4f6a-9b2c-5e1d7a9c3f10", "sni": "example.org",
            "flow": "xtls-rprx-vision", "pbk": "fvrbNhYwmFJ9FSr2XHIN7-BBy1EvJk9V3GvsYq6Bj2U", "sid": "ab12", "fp": "chrome"}"""

    /**
     * Polls for up to 30 seconds and fails with the message what once that deadline passes. Each
     * round runs the main looper and feeds queued service starts to vpn.onStartCommand.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // generateSequence ends at the first null, so every start queued so far is delivered
            // in one round.
            for (started in generateSequence { shadowOf(app).nextStartedService }) vpn.onStartCommand(started, 0, 0)
            Thread.sleep(20)
        }
    }

    private fun tap(label: String) {
        // The screen is read afresh on each tap, and a label that is not found makes the !! on the
        // next line throw, failing the test.
        val screen = (activity.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composer.root
        screen.find(label)!!.click()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** As the host (see Terminal): the device's network, the service's binder, and the VPN consent given before. */
    private fun measured(vararg routes: String = arrayOf(route("closed", "A closed", closed), route("open", "B open", open.localPort))): Map<String, Long> {
        val connectivity = vpn.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val component = ComponentName(vpn, JalvevexVpnService::class.java)
        val binder = vpn.onBind(Intent(vpn, JalvevexVpnService::class.java).setAction(JalvevexVpnService.ACTION_BIND))
        shadowOf(app).boundServiceConnections.forEach { it.onServiceConnected(component, binder) }
        ShadowVpnService.setPrepareResult(null)
        // With (?s) the lazy match spans line breaks from "servers": [ to the first "],", and that
        // array is replaced by the routes joined with ", ". With the defaults it becomes [closed
        // route, open route].
        val bundle = File("stubs/server/bundle.json").readText()
            .replace(Regex("(?s)\"servers\": \\[.*?],"), "\"servers\": [${routes.joinToString()}],")
        server.publish(bundle, server.key)
        // importFrom fetches the bundle just published under the stub's key from the stub's own
        // port.
        runBlocking { app.graph.presenter.importFrom("http://127.0.0.1:${server.port()}/v1/bundle") }
        // Ready once measurementsState holds one entry per route.
        await("all measured") { repo.measurementsState.value.size == routes.size }
        return repo.measurementsState.value
    }

    @After
    fun stop() {
        activity.pause().stop().destroy()
        vpn.onDestroy()
        app.appScope.cancel()
        server.server.stop(0)
        open.close()
        // The core is process-wide: the tests after this one start their own.
        runCatching { NativeCore.stop() }
    }

    @Test
    fun automaticSkipsTheFailedProbe() {
        // The closed port measures -1, and Connect then lands on "open", so the automatic pick
        // passes over the failed probe.
        assertEquals(-1L, measured()["closed"])
        tap("Connect")
        assertEquals("open", repo.vpnState.value.serverId)
    }

    @Test
    fun aRouteNamedByHostIsLookedUpOnTheDevicesNetwork() {
        // The .invalid host never resolves, so that probe fails, while "localhost" must be looked
        // up and then reaches the open socket.
        val measured = measured(route("nowhere", "No such host", 443, "no-such-host.invalid"), route("named", "Named", open.localPort, "localhost"))
        assertEquals(-1L, measured["nowhere"])
        tap("Connect")
        await("connected to the named route") { repo.vpnState.value.let { it.state == ConnectionState.CONNECTED && it.serverId == "named" } }
    }

    @Test
    fun pickingAnotherServerWhileConnectedSwitchesTheTunnel() {
        measured()
        tap("Connect")
        await("connected") { repo.vpnState.value.state == ConnectionState.CONNECTED }
        tap("Servers")
        // The row's label joins the server name and its failed state with " · ".
        tap("A closed · failed")
        // The service's active connection moves to the picked route first; the repository state
        // showing it connected is awaited after that.
        await("switched") { vpn.controller.activeConnection?.route?.id == "closed" }
        await("shown") { repo.vpnState.value.let { it.state == ConnectionState.CONNECTED && it.serverId == "closed" } }
    }
}
