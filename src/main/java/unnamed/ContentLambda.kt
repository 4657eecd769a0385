package unnamed

import androidx.datastore.preferences.core.edit
import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's root composables (an R8 group; kind picks the body). 24: the screen MainActivity shows, the home
 * screen over the graph's live state. Its settings, apps and diagnostics buttons set [Screen], as do the settings
 * screen's import and bridges rows; [root] shows the screen set, and back returns home.
 */
class ContentLambda(@JvmField val graph: AppGraph, @JvmField val activity: AppCompatActivity, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    enum class Screen { HOME, SETTINGS, APPS, DIAGNOSTICS, IMPORT, BRIDGES }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind.toInt()) {
            24 -> root(composer as Composer)
            else -> throw IllegalArgumentException("ContentLambda kind $kind")
        }
        return Unit
    }

    private fun root(k: Composer) {
        val scope = k.keep { s32.v(activity) }
        val selection = k.keep { MutableStateFlow<String?>(null) }
        val dismissed = k.keep { MutableStateFlow<String?>(null) }
        val home = k.keep { MutableState(HomeState()).also { state -> scope.launch { homeStates(selection, dismissed).collect { state.value = it } } } }
        // Each installed bundle's routes are measured through the installed core, for the server sheet and the automatic choice.
        k.keep {
            scope.launch {
                combine(graph.presenter.state.filterNotNull(), graph.installer.state.map { it.installedVersion }.distinctUntilChanged()) { bundle, _ -> routeIds(bundle) }
                    .collect { graph.serviceGateway.bindAll(it) }
            }
        }
        val screen = k.keep { MutableState(Screen.HOME) }
        val snackbar = k.keep { StateHolder() }
        val back = { screen.value = Screen.HOME }
        val importer = k.keep {
            ResultOwner(ImportServices(ConfigSync(graph.presenter), EntryResolver(graph.installer)), graph.presenter) {
                withContext(Dispatchers.Main) { screen.value = Screen.HOME }
            }
        }
        // Import core: the system's document picker, and the file it returns streamed into the installer.
        val corePicker = SettingsComponents.W(FileContainer(1), { uri -> if (uri != null) scope.launch { importCore(uri as Uri) } }, k, 0)
        when (screen.value) {
            Screen.SETTINGS -> SettingsScreens.SettingsScreen(SettingsScreens.viewModel(graph, k), back, { screen.value = Screen.APPS },
                { screen.value = Screen.IMPORT }, { screen.value = Screen.BRIDGES },
                { screen.value = Screen.DIAGNOSTICS }, k, 0)
            Screen.APPS -> SettingsScreens.AppsScreen(SettingsScreens.viewModel(graph, k), back, k, 0)
            Screen.IMPORT -> SettingsScreens.ImportScreen(importer, back, k, 0)
            Screen.BRIDGES -> SettingsScreens.BridgesScreen(SettingsScreens.viewModel(graph, k), back, k, 0)
            Screen.DIAGNOSTICS -> DiagnosticsScreens.DiagnosticsScreen(DiagnosticsRoute("home"), back, null, k, 0)
            else -> HomeScreensKt.HomeContent(home.value as HomeState, actions(scope, selection, dismissed, screen, corePicker), null, snackbar, k, 0)
        }
    }

    /** The graph's flows as one HomeState, again every second (the connected timer, the config's age). */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun homeStates(selection: StateFlow<String?>, dismissed: StateFlow<String?>): Flow<HomeState> {
        val gateway = graph.serviceGateway
        val flows = listOf(gateway.status, graph.installer.state, graph.presenter.state, gateway.scope, gateway.defaultScope(),
            graph.notices?.notice ?: flowOf(null), graph.updates?.publicState ?: flowOf(UpdateState()), selection, dismissed,
            graph.settings.dataStore.data.map { SettingsViewModel.bridges(it).firstOrNull() }, graph.presenter.refreshTimes, graph.presenter.refreshState,
            (gateway.status as Flow<VpnState>).transformLatest { emit(Unit); while (true) emit(delay(1000L)) })
        return combine(flows) { v ->
            val vpn = v[0] as VpnState
            val bundle = v[2] as Bundle?
            val measured = v[3] as Map<String, Long>
            val selected = v[7] as String?
            val now = System.currentTimeMillis()
            val times = v[10] as RefreshTimes
            val route = (selected ?: vpn.serverId)?.let { bundle?.findRoute(it) }
            HomeState(
                vpn, v[1] as CoreState, bundle, now, v[5] as Notice?, v[8] as String?, false,
                ConfigStatus(times.succeededAt, times.succeededAt ?: times.attemptedAt, v[11] == Refreshing), false, measured,
                ServerSelection(selected), SessionInfo(if (vpn.state == ConnectionState.CONNECTED) now - vpn.since else 0L),
                v[4] as TrafficSnapshot, route, route?.let { measured[it.id] }, v[9] as ArtifactRef?, v[6] as UpdateState,
            )
        }
    }

    private fun actions(scope: CoroutineScope, selection: MutableStateFlow<String?>, dismissed: MutableStateFlow<String?>, screen: MutableState, corePicker: ActivityResultLauncher): HomeActions {
        val gateway = graph.serviceGateway
        fun run(block: suspend () -> Unit): () -> Unit = { scope.launch { block() } }
        fun show(to: Screen): () -> Unit = { screen.value = to }
        return HomeActions(
            onConnect = { connect(selection.value) },
            onDisconnect = run {
                // A disconnect ends the share with the session: the share setting goes off first, so none restarts.
                graph.settings.dataStore.edit { it[SettingsViewModel.SHARE_ENABLED] = false }
                gateway.awaitReady()
            },
            onServerSelected = {
                selection.value = it as String
                // While connected, the tunnel switches to the pick.
                if ((gateway.status.value as VpnState).state == ConnectionState.CONNECTED) gateway.connect(it)
            },
            onAutoSelect = { selection.value = null },
            onSetupCore = run { graph.installer.install() },
            onImportCore = { corePicker.a(arrayOf("*/*")) },
            onCoreUpdate = run { graph.installer.install() },
            onGeoDownload = run { graph.installer.geo?.scheduleRefresh() },
            onAppUpdate = run { appUpdate() },
            onDismissNotice = { dismissed.value = it as String },
            onRefreshConfig = run { graph.presenter.refreshChannel(Mode.MANUAL, null) },
            onApps = show(Screen.APPS),
            onSettings = show(Screen.SETTINGS),
            onShare = run { gateway.fallbackValue(graph.settings.dataStore.edit { it[SettingsViewModel.SHARE_ENABLED] = it[SettingsViewModel.SHARE_ENABLED] != true }[SettingsViewModel.SHARE_ENABLED]!!) },
            onDiagnostics = show(Screen.DIAGNOSTICS),
        )
    }

    /**
     * Connects to the picked route; with none picked, to the bundle's route that measured fastest (the first while none did).
     * Only a delay above zero counts: a failed probe measures -1.
     */
    private fun connect(selected: String?) {
        val gateway = graph.serviceGateway
        val measured = gateway.scope.value as Map<*, *>
        val servers = graph.presenter.state.value?.let { routeIds(it) }.orEmpty()
        val id = selected ?: servers.minByOrNull { (measured[it] as Long?)?.takeIf { it > 0 } ?: Long.MAX_VALUE } ?: return
        gateway.connect(id)
    }

    /** The ids of every route [bundle] offers: servers, WARP and I2P networks. */
    private fun routeIds(bundle: Bundle) = bundle.allRoutes().map { (it as RouteSpec).id }

    /** Imports the picked core file; one that is not the bundle's core is refused, and the installer publishes why. */
    private suspend fun importCore(uri: Uri) {
        try {
            withContext(Dispatchers.IO) { activity.contentResolver.openInputStream(uri)!!.use { graph.installer.importCore(it) } }
        } catch (e: IOException) {
            // Already on the core card: the installer's state holds the failure.
        }
    }

    /** Downloads the update the bundle offers; once it is kept, opens its install, leaving the marker for the restart while a tunnel runs. */
    private suspend fun appUpdate() {
        val offered = graph.presenter.state.value?.app ?: return
        val updates = graph.updates ?: return
        val kept = updates.publicState.value.takeIf { it.version == offered && it.status == StatusEnum.READY }?.file
        if (kept == null) { updates.download(offered); return }
        // The marker asks for the connection back: it is left only while a tunnel runs.
        if ((graph.serviceGateway.status.value as VpnState).isActive) updates.listener.write(UpdateMarker(offered.versionCode, System.currentTimeMillis()))
        activity.startActivity(ApkDownloader.createInstallIntent(activity, kept))
    }
}

/** remember: the value kept at this position, made by [init] the first time. */
@Suppress("UNCHECKED_CAST")
inline fun <T> Composer.keep(init: () -> T): T =
    rememberedValue().let { if (it === Composers.EMPTY) init().also { value -> updateRememberedValue(value) } else it as T }
