/*
 * Robolectric tests that drive a fully set-up MainActivity and read the Compose tree in its
 * content view. Each test changes live state, such as the VPN repository's state flow, the
 * presenter's refresh times, a local config server or the stored settings. It then polls with
 * await until the screen's texts or that state match, idling the main looper between checks. After
 * each test, the activity is torn down, the app scope is cancelled and any server is stopped.
 */
package app.jalvevex

import android.os.Looper
import android.view.ViewGroup
import java.io.File
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stub.ConfigServer
import unnamed.ConnectionState
import unnamed.RefreshTimes
import unnamed.SettingsViewModel
import unnamed.VpnRepositoryImpl
import unnamed.VpnState
import unnamed.ComposeView

/** The home screen over the app's live state, as MainActivity shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalvevexApp::class)
class HomeStateTest {
    private val app get() = RuntimeEnvironment.getApplication() as JalvevexApp
    /**
     * Built with the test instance, so each test starts with a resumed, visible activity.
     */
    private val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    private var server: ConfigServer? = null

    @After
    fun stop() {
        controller.pause().stop().destroy()
        app.appScope.cancel()
        server?.server?.stop(0)
    }

    private fun home() = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composer.root

    /** Waits for [done], running what the app posts to the main thread meanwhile. */
    private fun await(what: String, done: () -> Boolean) {
        // Polls for at most 20 seconds. The failing assertion prints the texts on screen, so a
        // timeout shows what was displayed instead.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("$what in ${home().texts()}", System.currentTimeMillis() < end)
            // Runs every task queued on the main looper, so posted work and recompositions happen
            // before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun shows(text: String) = await(text) { text in home().texts() }

    @Test
    fun connectedTimerCountsUp() {
        (app.graph.serviceGateway as VpnRepositoryImpl).vpnState.value = VpnState(ConnectionState.CONNECTED, "local-a", System.currentTimeMillis() - 5_000)
        // The session began 5 000 ms ago, so the first text is 00:00:05. Seeing 00:00:06
        // afterwards proves the timer advances by itself.
        shows("Connected for 00:00:05")
        shows("Connected for 00:00:06")
    }

    @Test
    fun refreshShowsWhenTheConfigWasLastUpdated() {
        server = ConfigServer(8780, File("stubs/server"))
        val times = app.graph.presenter.refreshTimes
        // The refreshes the app schedules at start and resume (WorkManager's runs, retried while the server was not up) end first.
        await("the refreshes at start") {
            // Waits for three things: a refresh has succeeded, no thread named WorkManager
            // remains, and the button is enabled again.
            times.value.succeededAt != null && Thread.getAllStackTraces().keys.none { it.name == "WorkManager" } && home().find("Refresh").enabled
        }
        // Keeping this attempt time lets the wait below tell when the click's own attempt is
        // recorded.
        val attempted = times.value.attemptedAt
        home().find("Refresh").click()
        await("the refresh") { times.value.attemptedAt != attempted && home().find("Refresh").enabled }
        shows("Configuration updated just now")
        // Two times 3 600 000 ms puts both times two hours back, which the screen shows as 2 hours
        // ago.
        val earlier = System.currentTimeMillis() - 2 * 3_600_000
        times.value = RefreshTimes(earlier, earlier)
        shows("Configuration updated 2 hours ago")
        // With the server gone every channel fails: the last update stands.
        server!!.server.stop(0)
        home().find("Refresh").click()
        // attemptedAt was set to earlier just above, so any change means this refresh was tried.
        await("the failed refresh") { times.value.attemptedAt != earlier && home().find("Refresh").enabled }
        shows("Configuration updated 2 hours ago")
        // A new server on the same port lets the next refresh succeed again.
        server = ConfigServer(8780, File("stubs/server"))
        home().find("Refresh").click()
        shows("Configuration updated just now")
    }

    @Test
    fun disconnectEndsTheShareWithTheSession() {
        // Reads the stored SHARE_ENABLED flag; an absent key counts as off.
        val shareOn = { runBlocking { app.graph.settings.dataStore.data.first()[SettingsViewModel.SHARE_ENABLED] == true } }
        home().find("Share").click()
        await("sharing on") { shareOn() }
        home().find("Disconnect").click()
        await("sharing off") { !shareOn() }
    }
}
