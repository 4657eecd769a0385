package app.jalvevex

import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.ConfigServer
import unnamed.VpnRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = JalvevexApp::class)
class StartTest {
    // The seed's channels point at this machine's port 8780.
    private val server = ConfigServer(8780, File("stubs/server"))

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
    fun appBuildsItsGraphAndRefreshesTheConfigAtStart() {
        val app = RuntimeEnvironment.getApplication() as JalvevexApp
        assertTrue(app.graph.serviceGateway is VpnRepositoryImpl)
        assertNotNull(app.startup)
        waitFor("the bundle from the config server") { app.graph.presenter.state.value?.version == 2L }
        assertEquals(2L, app.startup.currentConfigVersion())
    }
}
