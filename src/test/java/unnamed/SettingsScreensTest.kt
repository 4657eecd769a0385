package unnamed

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.jalvevex.JalvevexApp
import app.jalvevex.MainActivity
import app.jalvevex.R
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.ConfigServer

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule
    val temp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    private val server = ConfigServer(0, File("stubs/server"))
    private val json = Json { ignoreUnknownKeys = true }
    private val seed = ConfigSource.load(app)
    private val presenter by lazy {
        val parser = BundleParser(seed.parseKeys(), json)
        Presenter(
            GlobalScope, ConfigSource(1, seed.keys, BundleSpec(direct = listOf("http://127.0.0.1:${server.port()}/v1/bundle")), "test"), parser,
            Storage(File(temp.root, "bundle"), json), RemoteConfigFetcher(parser, FetchConfig(HttpClient(OkHttpClient()), null)),
            { false }, { null }, { emptyList() }, { emptyList() }, null, {},
        )
    }
    private val store by lazy { PreferenceDataStoreFactory.create(scope = GlobalScope) { File(temp.root, "settings.preferences_pb") } }
    private val viewModel by lazy { SettingsViewModel(ParsedBundle(store, GlobalScope, json), presenter, app.packageManager, app.packageName, NoOpGateway(app)) }
    private val calls = ArrayList<String>()

    private var activity: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @After
    fun stop() {
        server.server.stop(0)
        activity?.let {
            it.pause().stop().destroy()
            (app as JalvevexApp).appScope.cancel()
        }
    }

    private fun call(name: String) = { calls.add(name) }

    private fun compose(content: (Composer) -> Unit): Composer = Composer(app.resources).also { composer ->
        composer.context = app
        composer.setContent { k, _ -> content(k as Composer) }
    }

    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun stored() = runBlocking { store.data.first() }

    private fun settings() = compose { SettingsScreens.SettingsScreen(viewModel, call("back"), call("apps"), call("import"), call("bridges"), call("diagnostics"), it, 0) }

    @Test
    fun settingsShowTheirSectionsAndRowsCallTheApp() {
        val screen = settings()
        val texts = screen.root.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Settings", "0 apps excluded", "Update now", "Configuration never updated", "Update automatically", "Bridges", "No bridge",
            "Configuration default", "Fetch through I2P", "I2P networks", "None")))
        assertEquals(true, screen.root.find("Update automatically").checked)
        screen.root.find("Update automatically").click()
        screen.root.find("Fetch through I2P").click()
        screen.root.find("Diagnostics").click()
        screen.root.find("Apps").click()
        assertEquals(listOf("diagnostics", "apps"), calls)
        assertEquals(false, screen.root.find("Update automatically").checked)
        until("the switches saved") { stored()[SettingsViewModel.AUTO_UPDATE] == false && stored()[SettingsViewModel.I2P_FETCH] == true }
    }

    @Test
    fun aCustomDnsEntryIsSavedOnlyWhenValid() {
        val screen = settings()
        screen.root.find("Custom").click()
        assertEquals(DnsType.CUSTOM, viewModel.config.value.dnsType)
        screen.root.find("https://, tcp:// or an IP address").onTextChange.invoke("dns over there!")
        screen.root.find("Save").click()
        assertTrue(screen.root.texts().contains("Not a valid DNS server"))
        assertEquals("dns over there!", screen.root.find("dns over there!").text)
        screen.root.find("dns over there!").onTextChange.invoke("https://dns.example/dns-query")
        assertFalse(screen.root.texts().contains("Not a valid DNS server"))
        screen.root.find("Save").click()
        assertNull(screen.root.find("Save"))
        until("the entry saved") { stored()[SettingsViewModel.CUSTOM_DNS] == "https://dns.example/dns-query" }
        assertEquals("CUSTOM", stored()[SettingsViewModel.DNS_TYPE])
    }

    @Test
    fun updateNowRefreshesTheConfig() {
        val screen = settings()
        screen.root.find("Update now").click()
        until("the bundle installed") { presenter.state.value != null }
        until("the screen updated") { screen.root.texts().containsAll(listOf("Checked just now", "Configuration updated")) }
        assertTrue(presenter.health.value.isNotEmpty())
    }

    @Test
    fun theLauncherAppsAreListedAndOneIsExcludedAndSaved() {
        for ((name, label) in listOf("org.maps" to "Maps", "org.mail" to "Mail", "org.sync" to "Sync")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
            })
            if (name == "org.sync") continue
            val main = ComponentName(name, "$name.Main")
            shadowOf(app.packageManager).addActivityIfNotPresent(main)
            shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val screen = compose { SettingsScreens.AppsScreen(viewModel, call("back"), it, 0) }
        until("the apps listed") { screen.root.texts().contains("Maps") }
        assertTrue(screen.root.texts().contains("Mail"))
        assertFalse("no launcher entry", screen.root.texts().contains("Sync"))
        assertTrue(screen.root.texts().contains("0 apps excluded"))
        screen.root.find("Maps").click()
        assertEquals(false, screen.root.find("Maps").checked)
        assertTrue(screen.root.texts().toString(), screen.root.texts().containsAll(listOf("1 app excluded", "Disable all exclusions")))
        until("the exclusion saved") { stored()[SettingsViewModel.EXCLUDED_APPS] == setOf("org.maps") }
        screen.root.find("Search apps").onTextChange.invoke("mai")
        assertFalse(screen.root.texts().contains("Maps"))
        assertTrue(screen.root.texts().contains("Mail"))
        screen.root.find("Clear").click()
        screen.root.find("Disable all exclusions").click()
        assertEquals(emptySet<String>(), viewModel.config.value.excludedApps)
    }

    @Test
    @org.robolectric.annotation.Config(application = JalvevexApp::class)
    fun theHomeScreenOpensSettingsAppsAndDiagnostics() {
        val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().also { activity = it }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val composer = (controller.get().findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composer
        // A screen's view model may recompose it from another thread: its texts are read once that settles.
        fun shows(vararg texts: String) = until(texts.joinToString()) { composer.root.texts().containsAll(texts.toList()) }
        composer.root.find("Settings").click()
        shows("Update now", "Custom DNS", "Fetch through I2P")
        composer.root.find("Apps").click()
        shows("Search apps")
        composer.root.find("Back").click()
        composer.root.find("Diagnostics").click()
        shows("Fetch channels", "Core version", "Logs")
        composer.root.find("Back").click()
        composer.root.find("Settings").click()
        shows("Import configuration")
        composer.root.find("Import configuration").click()
        shows("Link to a configuration", "Import")
        composer.root.find("Back").click()
        composer.root.find("Settings").click()
        shows("Bridges")
        composer.root.find("Bridges").click()
        shows("No bridge", "Add")
        composer.root.find("Back").click()
        shows("Connect")
    }

    @Test
    fun aConfigIsImportedFromItsLinkAndAFailedOneIsShown() {
        var imported = false
        val owner = ResultOwner(ImportServices(ConfigSync(presenter), EntryResolver(installer)), presenter) { imported = true }
        val screen = compose { SettingsScreens.ImportScreen(owner, call("back"), it, 0) }
        val missing = "http://127.0.0.1:${server.port()}/v1/missing"
        screen.root.find("Link to a configuration").onTextChange.invoke(missing)
        screen.root.find("Import").click()
        until("the failure shown") { screen.root.texts().contains("Import failed: no answer") }
        assertNull(presenter.state.value)
        screen.root.find(missing).onTextChange.invoke("http://127.0.0.1:${server.port()}/v1/bundle")
        screen.root.find("Import").click()
        until("the bundle installed") { imported }
        assertEquals(2L, presenter.state.value!!.version)
    }

    @Test
    fun bridgesAreAddedFromTheirLinksProbedAndRemoved() {
        val screen = settings()
        val bridges = compose { SettingsScreens.BridgesScreen(viewModel, call("back"), it, 0) }
        val listener = java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))
        val address = "127.0.0.1:${listener.localPort}"
        bridges.root.find("bridge://user:pass@host:port#fingerprint").onTextChange.invoke("socks://$address")
        bridges.root.find("Add").click()
        until("the link refused") { bridges.root.texts().contains("Not a valid bridge link") }
        bridges.root.find("socks://$address").onTextChange.invoke("bridge://alice:pw@$address")
        bridges.root.find("Add").click()
        until("the bridge added") { bridges.root.texts().containsAll(listOf("Bridge added", address)) }
        val bridge = ArtifactRef("127.0.0.1", listener.localPort, "", "alice:pw")
        until("the bridge saved") { SettingsViewModel.bridges(stored()) == listOf(bridge) }
        until("settings name it") { screen.root.texts().contains("Via bridge 127.0.0.1") }
        bridges.root.find(address).click()
        until("the probe answered") { bridges.root.texts().contains("Bridge $address answered") }
        listener.close()
        bridges.root.find(address).click()
        until("the probe failed") { bridges.root.texts().contains("Bridge $address did not answer") }
        bridges.root.find("Remove").click()
        until("the bridge removed") { bridges.root.texts().containsAll(listOf("Bridge $address removed", "No bridge")) }
        until("the removal saved") { SettingsViewModel.bridges(stored()).isEmpty() }
    }

    @Test
    fun diagnosticsShowChannelsCoreAndLogsAndExportThem() {
        runBlocking { presenter.refreshChannel(Mode.MANUAL, null) }
        val log = File(temp.root, "core.log").apply { writeText("1765914001123 1 2 I core: started\n1765914002000 1 2 E core: dial failed\n") }
        val model = diagnostics(log)
        until("the log read") { model.logText().endsWith(" E core: dial failed") }
        val screen = compose { DiagnosticsScreens.DiagnosticsScreen(null, call("back"), model, it, 1) }
        val texts = screen.root.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Diagnostics", "Configuration version", "Direct", "OK", "Core version", "Not installed", "Logs", "Share", "Copy", "Export")))
        assertFalse(texts.contains("dial failed"))
        screen.root.find("Log").click()
        assertTrue(screen.root.texts().contains(model.logText().lines()[1]))
        screen.root.find("Copy").click()
        assertEquals(model.logText(), (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertTrue(screen.root.texts().contains("Logs copied"))
        screen.root.find("Export").click()
        val exported = File(app.filesDir, "documents/jalvevex-logs.txt")
        until("the logs saved") { exported.isFile && exported.readText() == model.logText() }
        until("the message shown") { screen.root.texts().contains("Logs saved") }
        screen.root.find("Back").click()
        assertEquals(listOf("back"), calls)
    }

    @Test
    fun diagnosticsShowNoCheckStillToCome() {
        val model = diagnostics(File(temp.root, "core.log"))
        until("the log read") { !model.state.value.itemsMissing }
        Thread.sleep(5)
        // A check made after the view model's last state, as home's Refresh makes one.
        runBlocking { presenter.refreshChannel(Mode.MANUAL, null) }
        val checked = presenter.refreshTimes.value.succeededAt!!
        until("the check shown") { model.state.value.body!!.lastCheckedAt == checked }
        assertTrue(model.state.value.interval >= checked)
    }

    @Test
    fun sharingTheCoreWithNoneInstalledTellsItFailed() {
        val model = diagnostics(File(temp.root, "core.log"))
        val messages = mutableListOf<Any?>()
        CoreShareAction(model, app, "Share core", { messages.add(it) }, 3).invoke()
        until("the failure told") { messages == listOf(R.string.diagnostics_core_share_failed) }
        assertFalse(model.exporting.value)
    }

    private val installer by lazy {
        CoreInstaller(GlobalScope, LibraryCache(File(temp.root, "core")), seed.parseKeys(), presenter,
            BundleFetcher.buildClient(null)!!, null, null, null, false, false, { true }, { true }, null, true, null)
    }

    private fun diagnostics(log: File) = DiagnosticsViewModel(presenter, installer, NoOpGateway(app), null, log, temp.root)
}
