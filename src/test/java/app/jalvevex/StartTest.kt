/*
 * Starts JalvevexApp under Robolectric and checks what start-up builds and runs. It covers the
 * main graph and its config refresh, the limited graph of the daemon process and the refresh
 * worker's retries. It also covers settings reaching a live session and the state shown while the
 * daemon binding is lost. Tests that need the seed's config server start a stub on port 8780 only
 * when that port is free, and waitFor polls for up to 15 seconds. The session test plays the host:
 * it hands over the service's binder, replays the started services and stops the process-wide core
 * at the end.
 */
package app.jalvevex

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.jalvevex.config.RefreshWorker
import app.jalvevex.core.NativeCore
import app.jalvevex.ipc.IJalvevexVpn
import app.jalvevex.ipc.IJalvevexVpnCallback
import app.jalvevex.ipc.TunnelProxy
import app.jalvevex.ipc.VpnStatus
import app.jalvevex.vpn.JalvevexVpnService
import app.jalvevex.vpn.ShadowVpnBuilder
import java.io.File
import java.net.BindException
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers
import stub.ConfigServer
import unnamed.ConnectionState
import unnamed.NoOpGateway
import unnamed.RefreshTimes
import unnamed.SettingsViewModel
import unnamed.VpnServiceConnection
import unnamed.VpnState
import unnamed.VpnRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = JalvevexApp::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication() as JalvevexApp

    /**
     * Only sleeps between checks and never idles the main looper, so it waits on work done off the
     * main thread; hostRuns adds looper idling and service starts on top of it.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    // The seed's channels point at this machine's port 8780; a run started by hand may hold it already.
    private fun seedPortFree() = try {
        // Binding and closing at once tests whether the port is free. A BindException means
        // something else holds it, and the tests then run against whatever listens there.
        ServerSocket(8780).close()
        true
    } catch (e: BindException) {
        false
    }

    @Test
    fun appBuildsItsGraphAndRefreshesTheConfigAtStart() {
        // server stays null when the port is taken, and the finally block stops only a stub this
        // test started.
        val server = if (seedPortFree()) ConfigServer(8780, File("stubs/server")) else null
        try {
            assertTrue(app.graph.serviceGateway is VpnRepositoryImpl)
            // Version 2 is the bundle the stub serves, so start-up must have fetched it without
            // the test asking.
            waitFor("the bundle from the config server") { app.graph.presenter.state.value?.version == 2L }
            assertEquals(2L, app.startup.currentConfigVersion())
            // The installer follows the bundle: the core it offers and its geo set are installed.
            waitFor("the core and geo set") { app.graph.installer.state.value.let { it.installedVersion == "1.0" && it.geo.isPresent } }
            // The refresh's channel outcome is queued as a report.
            waitFor("the fetch report") { File(app.filesDir, "reports/queue.json").let { it.isFile && "fetch_ok" in it.readText() } }
            // A stale config is refreshed in the background only while the settings' auto-update is on.
            val times = app.graph.presenter.refreshTimes
            // For each auto-update value, the test stores the setting and resets both refresh
            // times to zero before asking for a refresh. Off comes first, then on, so the first
            // pass cannot see an attempt left over from the second.
            for (autoUpdate in listOf(false, true)) {
                runBlocking { app.graph.settings.dataStore.edit { it[SettingsViewModel.AUTO_UPDATE] = autoUpdate } }
                times.value = RefreshTimes(0L, 0L)
                runBlocking { app.startup.refreshIfStale() }
                // With auto-update off there is nothing to wait for, so a fixed one-second sleep
                // gives any background refresh time to show before the test asserts that none ran.
                if (autoUpdate) waitFor("the background refresh") { times.value.attemptedAt != 0L } else Thread.sleep(1000)
                assertEquals(autoUpdate, times.value.attemptedAt != 0L)
            }
        } finally {
            server?.server?.stop(0)
        }
    }

    @Test
    fun daemonProcessBuildsTheLimitedGraph() {
        // The process name comes from ActivityThread's bound-application data. Setting it to the
        // ":daemon" name makes a fresh JalvevexApp take that path in onCreate, and the finally
        // block restores it for later tests.
        val thread = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.app.ActivityThread"), "currentActivityThread")
        val bound = ReflectionHelpers.getField<Any>(thread, "mBoundApplication")
        val processName = ReflectionHelpers.getField<String>(bound, "processName")
        ReflectionHelpers.setField(bound, "processName", "app.jalvevex:daemon")
        val daemon = JalvevexApp()
        // callAttach gives the new instance the running app's base context, as the system does
        // before onCreate.
        shadowOf(daemon).callAttach(app.baseContext)
        try {
            daemon.onCreate()
        } finally {
            ReflectionHelpers.setField(bound, "processName", processName)
        }
        val graph = daemon.graph
        assertTrue(graph.serviceGateway is NoOpGateway)
        assertEquals(true, graph.limited())
        assertNull(daemon.startup)
        // All five optional parts of the graph are left unbuilt in the daemon.
        assertEquals(listOf(null, null, null, null, null), listOf(graph.notices, graph.updates, graph.pushHint, graph.reports, graph.warpManager))
    }

    @Test
    fun refreshWorkerRetriesAFailedRefreshThreeTimes() = runBlocking {
        // Nothing listens on the seed's port, so every channel fails.
        assumeTrue(seedPortFree())
        val data = Data.Builder().putString("reason", "MANUAL").build()
        // Four runs, with the index 0 to 3 as WorkerParameters' second argument. The first three
        // yield retry and the fourth failure.
        val results = (0..3).map { RefreshWorker(app, WorkerParameters(data, it)).doWork() }
        assertEquals(listOf(Result.retry(), Result.retry(), Result.retry(), Result.failure()), results)
    }

    @Test
    @Config(shadows = [ShadowVpnBuilder::class])
    fun settingsChangedWhileConnectedReachTheSession() {
        val server = if (seedPortFree()) ConfigServer(8780, File("stubs/server")) else null
        try {
            // The host hands the app the service's binder and runs the starts the app asks for.
            val service = Robolectric.buildService(JalvevexVpnService::class.java).create().get()
            val component = ComponentName(service, JalvevexVpnService::class.java)
            val binder = service.onBind(Intent(service, JalvevexVpnService::class.java).setAction(JalvevexVpnService.ACTION_BIND))
            // This makes later bindService calls receive the service's binder, and the forEach
            // serves bindings the app made before the service existed.
            shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
            shadowOf(app).boundServiceConnections.forEach { it.onServiceConnected(component, binder) }
            // Each poll idles the main looper and delivers at most one started service to
            // onStartCommand.
            fun hostRuns(what: String, check: () -> Boolean) = waitFor(what) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(app).nextStartedService?.let { service.onStartCommand(it, 0, 0) }
                check()
            }
            // The core must be installed before connect, or the session would have nothing to run.
            hostRuns("the core") { app.graph.installer.state.value.installedVersion == "1.0" }
            // The person has granted the VPN consent.
            ShadowVpnService.setPrepareResult(null)
            app.graph.serviceGateway.connect("local-a")
            hostRuns("connected") { service.controller.connectionFlow.value.state == ConnectionState.CONNECTED }
            // A lambda, so each check reads whichever connection is active at that moment.
            val session = { service.controller.activeConnection!! }
            val viewModel = SettingsViewModel(app.graph.settings, app.graph.presenter, app.packageManager, app.packageName, app.graph.serviceGateway)
            viewModel.toggleApp("org.maps")
            hostRuns("the app left out of the tunnel") { "org.maps" in session().endpoint.disallowedApps }
            viewModel.setDnsEntry("tcp://127.0.0.1:53")
            assertTrue(viewModel.saveDns())
            // buildConfig with a null second argument renders the core config text that is
            // searched for the DNS entry.
            hostRuns("the DNS server in the core config") { "tcp://127.0.0.1:53" in runBlocking { service.controller.buildConfig(session(), null) } }
            // Both settings reached the session while the state stayed CONNECTED.
            assertEquals(ConnectionState.CONNECTED, service.controller.connectionFlow.value.state)
        } finally {
            server?.server?.stop(0)
            // The core is process-wide: the tests after this one start their own.
            runCatching { NativeCore.stop() }
        }
    }

    /** A daemon that reports one status and answers nothing else. */
    private class Daemon(private val status: VpnStatus) : IJalvevexVpn.Stub() {
        override fun getStatus() = status
        override fun getLocalProxy(): TunnelProxy? = null
        override fun syncShare() {}
        override fun applySettings() {}
        override fun coreVersion() = "test"
        override fun connect(userConfig: String?) {}
        override fun disconnect() {}
        override fun measure(serverIds: List<String>) {}
        override fun register(callback: IJalvevexVpnCallback) {}
        override fun unregister(callback: IJalvevexVpnCallback) {}
    }

    @Test
    fun daemonDeathShowsPreparingUntilTheDaemonIsBack() {
        val repo = app.graph.serviceGateway as VpnRepositoryImpl
        val connection = VpnServiceConnection(repo)
        repo.vpnState.value = VpnState(ConnectionState.CONNECTED, "s1", 1L)
        // Losing the binding turns CONNECTED into CONNECTING with step "preparing", keeps server
        // "s1" and starts a watchdog job.
        connection.onServiceDisconnected(null)
        assertEquals(listOf(ConnectionState.CONNECTING, "s1", "preparing"), repo.vpnState.value.let { listOf(it.state, it.serverId, it.step) })
        // The job and attempt count are captured before reconnecting so their change can be
        // checked.
        val watchdog = repo.job!!
        val attempt = repo.lastAttempt
        connection.onServiceConnected(null, Daemon(VpnStatus(ConnectionState.CONNECTED, "s1")))
        // The daemon's own status replaces "preparing", and the watchdog of the lost binding stops.
        assertEquals(ConnectionState.CONNECTED, repo.vpnState.value.state)
        // Reconnecting cancels and clears the watchdog and raises lastAttempt by exactly one, for
        // example from 3 to 4.
        assertTrue(watchdog.isCancelled && repo.job == null && repo.lastAttempt == attempt + 1)
    }
}
