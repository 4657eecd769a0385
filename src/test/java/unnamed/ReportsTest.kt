package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.ConfigServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    private val server = ConfigServer(0, File("stubs/server"))
    private val dir = Files.createTempDirectory("reports").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "datastore/settings.preferences_pb") }
    private val settings = ParsedBundle(dataStore, scope, defaultJson)
    private val queue = ValueProvider(File(dir, "reports/queue.json"))

    /** As JalvevexApp builds it outside limited mode. */
    private val reports = ReportUploader(queue, ProviderBlock(settings, null, 1), AutoUpdateGate(RuntimeEnvironment.getApplication(), 2))
    private val http = HttpClient(OkHttpClient())
    private val bundleUrl = "http://127.0.0.1:${server.port()}/v1/bundle"

    @After
    fun stop() {
        server.server.stop(0)
        scope.cancel()
    }

    private fun connected() = runBlocking { ConnectionEventReporter(reports, 7, "127.0.0.1", true, 1500).report() }

    @Test
    fun connectReportPostedAndRemovedFromQueue() = runBlocking {
        connected()
        reports.enqueueReport(7, null, "fetch_ok", ChannelType.DNS.id, 300)
        assertEquals(2, queue.load().size)
        assertEquals(2, reports.uploadPendingReports(http, bundleUrl, 20))
        assertEquals(listOf<ErrorReport>(), queue.load())
        assertEquals(2, server.reports.size)
        val sent = defaultJson.decodeFromString(ErrorReport.serializer(), server.reports[0])
        assertEquals(ErrorReport(7, "127.0.0.1", "connect_ok", "bridge", 1500, "1.0"), sent)
    }

    @Test
    fun keptWhenThePostFails() = runBlocking {
        connected()
        server.server.stop(0)
        assertEquals(0, reports.uploadPendingReports(http, bundleUrl, 20))
        assertEquals(1, queue.load().size)
    }

    @Test
    fun offMeansNothingQueuedOrSent() = runBlocking {
        connected()
        dataStore.edit { it[ProviderBlock.REPORTS_ENABLED] = false }
        connected()
        assertEquals(1, queue.load().size)
        assertEquals(0, reports.uploadPendingReports(http, bundleUrl, 20))
        assertTrue(server.reports.isEmpty())
    }
}
