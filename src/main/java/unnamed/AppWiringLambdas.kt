package unnamed

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.zip.ZipInputStream
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

// The R8 lambda and job groups JalvevexApp builds its graph with; in each, kind picks the body.

/** Over the application. 0: an asset by name, null when missing; 1: told of each installed bundle. */
@Suppress("UNCHECKED_CAST")
class AppLambda<P, R>(val app: Context, val kind: Byte) : (P) -> R {
    override fun invoke(arg: P): R = when (kind.toInt()) {
        0 -> try { app.assets.open(arg as String) } catch (e: IOException) { null }
        1 -> Log.i("AppGraph", "bundle ${(arg as Bundle).version} installed")
        else -> throw IllegalArgumentException("AppLambda kind $kind")
    } as R
}

/** Log lines. 18: the I2P reseed's, 19: WARP registration's. */
class StaticLambda(val kind: Byte) : (String) -> Unit {
    override fun invoke(line: String) {
        when (kind.toInt()) {
            18 -> Log.i("I2pReseed", line)
            19 -> Log.i("Warp", line)
            else -> throw IllegalArgumentException("StaticLambda kind $kind")
        }
    }
}

/**
 * Over the context. 2: the i2pd program shipped with the native libraries, 3: i2pd's certificates directory, unpacked
 * from the app's assets/i2p/certificates.zip when it is not there yet.
 */
class ContextLambda(val context: Context, val kind: Byte) : () -> File? {
    override fun invoke(): File? = when (kind.toInt()) {
        2 -> File(context.applicationInfo.nativeLibraryDir, "libi2pd.so").takeIf { it.isFile }
        3 -> File(context.filesDir, "i2p/certificates").also { dir ->
            if (!dir.isDirectory) runCatching {
                ZipInputStream(context.assets.open("i2p/certificates.zip")).use { zip ->
                    generateSequence { zip.nextEntry }.forEach {
                        val file = File(dir, it.name)
                        if (it.isDirectory) file.mkdirs() else file.apply { parentFile.mkdirs() }.writeBytes(zip.readBytes())
                    }
                }
            }
        }.takeIf { it.isDirectory }
        else -> throw IllegalArgumentException("ContextLambda kind $kind")
    }
}

/** Over the settings store. 10: an I2P network's relay settings, null while none are stored. */
class SettingsLambda(val settings: ParsedBundle, val kind: Byte) : (I2pNetwork) -> ReseedSettings? {
    override fun invoke(network: I2pNetwork): ReseedSettings? = when (kind.toInt()) {
        10 -> runBlocking {
            val prefs = settings.dataStore.data.first()
            val bandwidth = prefs[stringPreferencesKey("i2p_bandwidth_${network.id}")] ?: return@runBlocking null
            ReseedSettings(ReseedSettings.Bandwidth.valueOf(bandwidth), prefs[intPreferencesKey("i2p_share_${network.id}")] ?: 0)
        }
        else -> throw IllegalArgumentException("SettingsLambda kind $kind")
    }
}

/** Over a reference filled later. 5: whether the session's tunnel is up. */
class GraphRefLambda(val ref: Ref.ObjectRef<Any?>, val kind: Byte) : () -> Boolean {
    override fun invoke(): Boolean = when (kind.toInt()) {
        5 -> (ref.element as SessionController).isConnected()
        else -> throw IllegalArgumentException("GraphRefLambda kind $kind")
    }
}

/** 9: the last-resort channels of the installed bundle: its static URLs, fetched directly. */
class FactoryLambda(val kind: Byte) : (Bundle?) -> List<HttpFetcher> {
    override fun invoke(bundle: Bundle?): List<HttpFetcher> = when (kind.toInt()) {
        9 -> {
            val client = HttpClient(BundleFetcher.buildClient(null)!!.client)
            bundle?.channels?.staticUrls.orEmpty().map { HttpsChannel(it, client, ChannelType.STATIC) }
        }
        else -> throw IllegalArgumentException("FactoryLambda kind $kind")
    }
}

/**
 * Over the presenter reference and the seed. 1: the reseed mirror bases, the hosts of the config channels (the installed
 * bundle's, else the seed's), on which the I2P networks' reseed paths are fetched.
 */
@Suppress("UNCHECKED_CAST")
class ConfigJob<R>(val presenterRef: Ref.ObjectRef<Any?>, val config: ConfigSource, completion: Continuation<*>?, val kind: Byte) : suspend () -> R {
    override suspend fun invoke(): R = when (kind.toInt()) {
        1 -> ((presenterRef.element as Presenter?)?.state?.value?.channels ?: config.bundleSpec)
            .let { it.direct + it.staticUrls }.mapNotNull { it.toHttpUrlOrNull()?.resolve("/")?.toString() }.distinct()
        else -> throw IllegalArgumentException("ConfigJob kind $kind")
    } as R
}

/** Over the gateway reference and the tunnel client provider. 0: the reseed's HTTP clients, through the tunnel first when one runs. */
@Suppress("UNCHECKED_CAST")
class MirrorFetcher<R>(val gatewayRef: Ref.ObjectRef<Any?>, val provider: ValueProvider, completion: Continuation<*>?, val kind: Byte) : suspend () -> R {
    override suspend fun invoke(): R = when (kind.toInt()) {
        0 -> listOfNotNull(provider.tunnelClient(), HttpClient(BundleFetcher.buildClient(null)!!.client))
        else -> throw IllegalArgumentException("MirrorFetcher kind $kind")
    } as R
}

/**
 * Over the settings, the I2P routers, the presenter reference and the seed. 7: the I2P relays the bundle servers are reached
 * through: with Fetch through I2P on, the bundle's path on each chosen I2P network (MultiStateCoroutine's variant 1).
 */
@Suppress("UNCHECKED_CAST")
class RouterJob<R>(val settings: ParsedBundle, val router: RouterManager, val presenterRef: Ref.ObjectRef<Any?>, val config: ConfigSource, completion: Continuation<*>?, val kind: Byte) : suspend () -> R {
    override suspend fun invoke(): R = when (kind.toInt()) {
        7 -> {
            val prefs = settings.dataStore.data.first()
            val chosen = prefs[SettingsViewModel.I2P_NETWORKS].orEmpty()
            val presenter = presenterRef.element as Presenter
            if (prefs[SettingsViewModel.I2P_FETCH] != true || chosen.isEmpty()) {
                emptyList<Mirror>()
            } else {
                val spec = presenter.state.value?.channels ?: config.bundleSpec
                // Variant 1 gives one mirror for each of the bundle's networks, in their order.
                val networks = I2pNetworks.select(presenter.state.value?.i2p, I2pScope.BOTH)
                (MultiStateCoroutine(presenter, null, router, 1.toByte()).run(spec.direct + spec.staticUrls) as List<Mirror>)
                    .filterIndexed { i, _ -> networks[i].id in chosen }
            }
        }
        else -> throw IllegalArgumentException("RouterJob kind $kind")
    } as R
}

/** 4: restarts the relays whose settings changed, each time the stored settings change. */
class RouterSettingsJob(val settings: ParsedBundle, val router: RouterManager, completion: Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            4 -> settings.dataStore.data.map { it.asMap() }.distinctUntilChanged().drop(1).collect { router.restartChangedRelays() }
            else -> throw IllegalArgumentException("RouterSettingsJob kind $kind")
        }
    }
}

/**
 * Over the gateway provider. 0: after an app update, reconnects as the home's Connect chooses in an app started afresh,
 * with no pick: the route that measured fastest (a failed probe measures -1), the bundle's first while none did;
 * 1: has the daemon apply the stored settings again.
 */
class ProviderJob(val provider: ValueProvider, completion: Continuation<*>?, val kind: Byte) : suspend () -> Unit {
    override suspend fun invoke() {
        val gateway = provider.gateway()
        when (kind.toInt()) {
            0 -> gateway.connect((gateway.scope.value as Map<*, *>).filterValues { it as Long > 0 }.minByOrNull { it.value as Long }?.key as String?)
            1 -> gateway.onStop()
            else -> throw IllegalArgumentException("ProviderJob kind $kind")
        }
    }
}

/** The installed bundle's core entry, which the core installer follows. */
class PresenterSettingsJob(val settings: ParsedBundle, val presenter: Presenter, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = presenter.state.value?.core
}

/** Over the presenter, settings and routers. 1: the installed bundle's I2P networks, whose routers use the core. */
class InstallJob(val presenter: Presenter, val settings: ParsedBundle, val router: RouterManager, completion: Continuation<*>?, val kind: Byte) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind.toInt()) {
        1 -> presenter.state.value?.i2p
        else -> throw IllegalArgumentException("InstallJob kind $kind")
    }
}

/**
 * The startup binder's jobs. 4: reconnects the tunnel when a newer config is installed while it is connected; 5: reports
 * each config channel's outcome and each connect; 6: follows the gateway's status; 7 (at app start) and 10 (each time the
 * activity starts): refreshes the config when it is stale; 8: registers for push; 9: the bundle's push topic; 11: the core
 * installer follows the installed bundle.
 */
class CameraBinderJob(val binder: CameraBinder, completion: Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            4 -> {
                val graph = binder.container as AppGraph
                combine(graph.presenter.state, graph.serviceGateway.status) { bundle, status -> Pair(bundle?.version, (status as VpnState).state) }
                    .collect(StateEventCollector(Ref.ObjectRef<Any?>(), binder, 0))
            }
            5 -> {
                val graph = binder.container as AppGraph
                val reports = graph.reports ?: return
                scope.launch {
                    var connectingSince = 0L
                    graph.serviceGateway.status.collect { status ->
                        status as VpnState
                        if (status.state == ConnectionState.CONNECTING && connectingSince == 0L) connectingSince = status.since
                        if (status.state == ConnectionState.CONNECTED && connectingSince != 0L) {
                            // A plain server is dialled through the user's first bridge, when there is one.
                            val route = status.serverId?.let { graph.presenter.state.value?.findRoute(it) }
                            val bridge = route != null && !route.isDirect() && SettingsViewModel.bridges(graph.settings.dataStore.data.first()).isNotEmpty()
                            ConnectionEventReporter(reports, binder.currentConfigVersion(), status.serverId ?: "", bridge, status.since - connectingSince).report()
                            connectingSince = 0L
                        }
                    }
                }
                val health = StateEventCollector(reports, binder, 1)
                var seen = emptyList<ChannelHealth>()
                graph.presenter.health.collect { list ->
                    list.filter { entry -> seen.none { it === entry } }.forEach { health.emit(it) }
                    seen = list
                }
            }
            6 -> binder.observeStatus()
            7, 10 -> binder.refreshIfStale()
            8 -> binder.registerPush()
            9 -> binder.loadBundle()
            11 -> (binder.container as AppGraph).let { it.installer.follow(it.serviceGateway.status) }
            else -> throw IllegalArgumentException("CameraBinderJob kind $kind")
        }
    }
}
