package unnamed

import android.os.Process
import app.jalvevex.JalvevexApp
import app.jalvevex.core.NativeCore
import app.jalvevex.domain.CoreSource
import app.jalvevex.vpn.JalvevexVpnService
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
@Config(application = JalvevexApp::class)
class TunnelCoreTest {
    private val app get() = org.robolectric.RuntimeEnvironment.getApplication() as JalvevexApp

    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    @Test
    fun theControllerAndCoreLinesReachDiagnosticsAcrossARotation() {
        val service = Robolectric.setupService(JalvevexVpnService::class.java)
        val log = File(File(service.cacheDir, "logs"), "core.log")
        service.controller.logLine("x".repeat(300 * 1024))
        service.controller.logLine("connected to Local A")
        service.controller.logger.error("started")
        assertTrue(File(log.parentFile, "core.log.1").isFile)
        val diagnostics = DiagnosticsViewModel(app.graph.presenter, app.graph.installer, app.graph.serviceGateway, null, log, service.cacheDir)
        until("the lines read") { diagnostics.logText().contains("core: started") }
        val lines = diagnostics.logText().lines()
        assertEquals(3, lines.size)
        assertTrue(lines[1], Regex("\\d\\d-\\d\\d [0-9:.]+ I jalvevex: connected to Local A").matches(lines[1]))
        assertTrue(lines[2], lines[2].endsWith(" I jalvevex-core: core: started"))
    }

    @Test
    fun aCoreTheInstallerNowSelectsRestartsTheDaemonOnceNothingKeepsIt() {
        val installer = app.graph.installer
        val abi = NativeCore.INSTANCE.processAbi
        // The core stand-in as a download installs it.
        fun install(version: String) {
            File("target/native/libexamplecore.so").copyTo(installer.cacheStore.libraryFile(version, abi), true)
            installer.cacheStore.markVerified(version, abi, "00", CoreSource.DOWNLOADED)
            installer.installedEntries.add(version to abi)
        }
        install("1.0")
        val service = Robolectric.setupService(JalvevexVpnService::class.java)
        runBlocking { service.controller.loadCore() }
        // A share keeps the process: the restart waits for its end.
        service.controller.sharing.value = true
        install("2.0")
        // As the installer publishes a new core.
        installer.state.value = CoreState(StatusEnum.READY, "2.0")
        Thread.sleep(2500)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        service.controller.sharing.value = false
        until("the :daemon restart") { ShadowProcess.wasKilled(Process.myPid()) }
    }

    @Test
    fun aCoreLineInAProbeKeepsTheCoresLevel() {
        val service = Robolectric.setupService(JalvevexVpnService::class.java)
        val cache = LibraryCache(File(service.filesDir, "core"))
        File("target/native/libexamplecore.so").copyTo(cache.libraryFile("1.0", NativeCore.INSTANCE.processAbi), true)
        cache.markVerified("1.0", NativeCore.INSTANCE.processAbi, "00", CoreSource.DOWNLOADED)
        val core = runBlocking { service.controller.loadCore() }!!
        // A core another test left running would refuse init.
        NativeCore.stop()
        NativeCore.init(service.filesDir.path, 1)
        val closed = ServerSocket(0).run { close(); localPort }
        assertEquals(-1L, service.controller.probeLatency(core, "127.0.0.1:$closed", 1000))
        val diagnostics = DiagnosticsViewModel(app.graph.presenter, app.graph.installer, app.graph.serviceGateway, null, File(File(service.cacheDir, "logs"), "core.log"), service.cacheDir)
        until("the lines read") { diagnostics.logText().contains("[probe]") }
        val line = diagnostics.logText().lines().last()
        assertTrue(line, line.contains(" E jalvevex-core: [Error] [probe] connect 127.0.0.1:$closed: "))
    }

    @Test
    fun theCoreIsGivenTheCurrentGeoSet() {
        val service = Robolectric.setupService(JalvevexVpnService::class.java)
        assertEquals(Precision.NONE, service.controller.configStore.load().mode)
        val set = File(File(service.filesDir, "geo"), "2026.1").apply { mkdirs() }
        File(set, "set.json").writeText("{\"version\": \"2026.1\", \"artifacts\": {}}")
        val outbound = service.controller.configStore.load()
        assertEquals(listOf(Precision.SET, set, "2026.1"), listOf(outbound.mode, outbound.file, outbound.profile))
    }
}
