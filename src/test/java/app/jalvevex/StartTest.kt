package app.jalvevex

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.jalvevex.config.RefreshWorker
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stub.ConfigServer
import unnamed.NoOpGateway
import unnamed.VpnRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = JalvevexApp::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication() as JalvevexApp

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    // The seed's channels point at this machine's port 8780; a run started by hand may hold it already.
    private fun seedPortFree() = try {
        ServerSocket(8780).close()
        true
    } catch (e: BindException) {
        false
    }

    @Test
    fun appBuildsItsGraphAndRefreshesTheConfigAtStart() {
        val server = if (seedPortFree()) ConfigServer(8780, File("stubs/server")) else null
        try {
            assertTrue(app.graph.serviceGateway is VpnRepositoryImpl)
            waitFor("the bundle from the config server") { app.graph.presenter.state.value?.version == 2L }
            assertEquals(2L, app.startup.currentConfigVersion())
        } finally {
            server?.server?.stop(0)
        }
    }

    @Test
    fun daemonProcessBuildsTheLimitedGraph() {
        val thread = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.app.ActivityThread"), "currentActivityThread")
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(thread, "mBoundApplication"), "processName", "app.jalvevex:daemon")
        val daemon = JalvevexApp()
        shadowOf(daemon).callAttach(app.baseContext)
        daemon.onCreate()
        val graph = daemon.graph
        assertTrue(graph.serviceGateway is NoOpGateway)
        assertEquals(true, graph.limited())
        assertNull(daemon.startup)
        assertEquals(listOf(null, null, null, null, null), listOf(graph.notices, graph.updates, graph.pushHint, graph.reports, graph.warpManager))
    }

    @Test
    fun refreshWorkerRetriesAFailedRefreshThreeTimes() = runBlocking {
        // Nothing listens on the seed's port, so every channel fails.
        assumeTrue(seedPortFree())
        val data = Data.Builder().putString("reason", "MANUAL").build()
        val results = (0..3).map { RefreshWorker(app, WorkerParameters(data, it)).doWork() }
        assertEquals(listOf(Result.retry(), Result.retry(), Result.retry(), Result.failure()), results)
    }
}
