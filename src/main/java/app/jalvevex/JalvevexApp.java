/*
 * Builds the app's whole object graph once in onCreate and keeps it in graph, where getGraph,
 * onTerminate and MainActivity read it. The seed configuration is loaded first, then a preferences
 * DataStore, the router manager, presenter, session controller, service gateway, core installer
 * and optional services, all sharing appScope. Objects that need each other are wired through
 * Ref.ObjectRef holders: jobs receive the empty holder before the presenter, session or gateway
 * exists, and the holders are filled right after. The lazily computed limited-mode flag decides
 * which optional services and background jobs exist at all.
 */
package app.jalvevex;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.okio.OkioStorage;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesSerializer;

import app.jalvevex.core.NativeCore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import okio.FileSystem;

import unnamed.Api29Callback;
import unnamed.HttpClient;
import unnamed.AppGraph;
import unnamed.AppLambda;
import unnamed.AutoUpdateGate;
import unnamed.BundleFetcher;
import unnamed.BundleParser;
import unnamed.BundleSpec;
import unnamed.CameraBinder;
import unnamed.CameraBinderJob;
import unnamed.ConfigJob;
import unnamed.ConfigSource;
import unnamed.ConfigSourceLoader;
import unnamed.ConnectedStateFetcher;
import unnamed.ContextLambda;
import unnamed.CoreInstaller;
import unnamed.FactoryLambda;
import unnamed.FetchConfig;
import unnamed.FileProducer;
import unnamed.GeoStorage;
import unnamed.GraphRefLambda;
import unnamed.InstallJob;
import unnamed.JsonFileStore;
import unnamed.KeySet;
import unnamed.LibraryCache;
import unnamed.MirrorFetcher;
import unnamed.NoOpGateway;
import unnamed.Notice;
import unnamed.NoticeStore;
import unnamed.ParsedBundle;
import unnamed.Presenter;
import unnamed.PresenterSettingsJob;
import unnamed.ProviderBlock;
import unnamed.ProviderJob;
import unnamed.ReconnectMarker;
import unnamed.RemoteConfigFetcher;
import unnamed.ReportUploader;
import unnamed.ReseedConfig;
import unnamed.RouterJob;
import unnamed.ValueHandler;
import unnamed.RouterManager;
import unnamed.RouterSettingsJob;
import unnamed.ServiceGateway;
import unnamed.SessionController;
import unnamed.SettingsLambda;
import unnamed.StaticLambda;
import unnamed.Storage;
import unnamed.SystemClockSource;
import unnamed.UpdateInfo;
import unnamed.ApkDownloader;
import unnamed.ValueProvider;
import unnamed.VpnRepositoryImpl;
import unnamed.WarpJob;
import unnamed.WarpLambda;
import unnamed.WarpRegistrar;
import unnamed.NetworkClient;
import unnamed.GeoStorageFactory;
import unnamed.DataStoreLambdas;
import unnamed.DefaultJson;
import unnamed.CoroutineBuilders;

public final class JalvevexApp extends Application {
    public static final int $stable;
    /**
     * Null until onCreate assigns it near its end; read through getGraph so that an early access
     * fails with a named exception instead of a bare NullPointerException.
     */
    public AppGraph graph;
    /**
     * Stays null in limited mode; MainActivity.onStart checks it before launching the per-start
     * jobs.
     */
    public CameraBinder startup;
    /**
     * Written by MainActivity.onStart and onStop; volatile so coroutines running on other threads
     * see the latest write.
     */
    public volatile boolean foreground;
    /**
     * The SupervisorJob keeps one failing child from cancelling its siblings or the scope. Every
     * job launched here and in MainActivity.onStart runs on the Default dispatcher under this
     * scope.
     */
    public final CoroutineScope appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()).plus(new CoroutineName("jalvevex-app")));
    /**
     * Evaluated once, on the first getValue in onCreate; the second read near the end of onCreate
     * returns the same cached value.
     */
    public final Lazy limitedMode;

    static {
        $stable = 0;
    }

    public JalvevexApp() {
        AutoUpdateGate initializer = new AutoUpdateGate(this, (byte) 4);
        limitedMode = LazyKt.lazy(initializer);
    }

    /**
     * Returns the assigned graph. Before assignment the Kotlin intrinsic always throws, so the
     * throw null after it is never reached.
     */
    public final AppGraph getGraph() {
        AppGraph current = graph;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("graph");
            throw null;
        }
        return current;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs before any other object is built, so everything created below sees the installed
        // native library directory.
        NativeCore.INSTANCE.useInstalledAbi(getApplicationInfo().nativeLibraryDir);
        Lazy limited = limitedMode;
        boolean isLimited = (Boolean) limited.getValue();
        CoroutineScope scope = appScope;
        ConfigSource config;
        // an unreadable or malformed seed falls back to an empty configuration
        loadConfig: {
            // Both failure kinds leave the loader's result unused; break loadConfig skips the key
            // check, since the fallback configuration has nothing to check.
            try {
                config = ConfigSourceLoader.load(ConfigSource.Companion, this);
            } catch (IOException e) {
                Log.e("AppGraph", "assets/seed.json unreadable; no bundle can be verified", e);
                config = new ConfigSource();
                break loadConfig;
            } catch (IllegalArgumentException e) {
                Log.e("AppGraph", "assets/seed.json is malformed; no bundle can be verified", e);
                config = new ConfigSource();
                break loadConfig;
            }
            // On a key failure the configuration is rebuilt with an empty KeySet while its
            // version, bundle spec and name are kept, so the later parseKeys calls for the parser,
            // core installer and updater run on the rebuilt object.
            try {
                config.parseKeys();
            } catch (IllegalArgumentException e) {
                Log.e("AppGraph", "assets/seed.json has malformed keys; no bundle can be verified", e);
                KeySet emptyKeys = new KeySet();
                int version = config.version;
                BundleSpec bundleSpec = config.bundleSpec;
                String name = config.name;
                config = new ConfigSource(version, emptyKeys, bundleSpec, name);
            }
        }
        Json json = DefaultJson.getDefaultJson();
        File filesDir = getApplicationContext().getFilesDir();
        String settingsPath = "datastore/settings.preferences_pb";
        // Settings live at filesDir/datastore/settings.preferences_pb.
        File settingsFile = new File(filesDir, settingsPath);
        CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        // Gets its own SupervisorJob with no parent, so cancelling appScope does not cancel the
        // DataStore.
        CoroutineScope dataStoreScope = CoroutineScopeKt.CoroutineScope(emptyContext.plus(job));
        FileSystem fileSystem = FileSystem.SYSTEM;
        DataStoreLambdas coordinator = new DataStoreLambdas((byte) 3);
        FileProducer producer = new FileProducer(settingsFile, (byte) 1);
        // Built with Okio storage and the preferences serializer, with no corruption handler and
        // no migrations.
        DataStore<Preferences> dataStore = PreferenceDataStoreFactory.INSTANCE.create(new OkioStorage<>(fileSystem, PreferencesSerializer.INSTANCE, coordinator, producer), null, Collections.emptyList(), dataStoreScope);
        ParsedBundle settings = new ParsedBundle(dataStore, scope, json);
        // references filled in once the objects that need each other exist
        Ref.ObjectRef sessionRef = new Ref.ObjectRef();
        Ref.ObjectRef gatewayRef = new Ref.ObjectRef();
        // The provider reads the gateway through gatewayRef, which stays empty until the gateway
        // is assigned after the session controller is built.
        ProviderBlock gatewayBlock = new ProviderBlock(gatewayRef, null, (byte) 0);
        ValueProvider provider = new ValueProvider(gatewayBlock);
        Storage pushHint;
        // The push hint exists only in full mode, at filesDir/push/hint.json; the notice store
        // below uses the same push directory.
        if (isLimited) {
            pushHint = null;
        } else {
            File pushDir = new File(getFilesDir(), "push");
            File hintFile = new File(pushDir, "hint.json");
            pushHint = new Storage(hintFile);
        }
        Ref.ObjectRef presenterRef = new Ref.ObjectRef();
        File i2pDir = new File(getFilesDir(), "i2p");
        // presenterRef is filled right after the Presenter is built, so configJob and routerJob
        // can only use it once they run.
        ConfigJob configJob = new ConfigJob(presenterRef, config, null, (byte) 1);
        MirrorFetcher mirrorFetcher = new MirrorFetcher(gatewayRef, provider, null, (byte) 0);
        AppLambda appLambda = new AppLambda(this, (byte) 0);
        StaticLambda reseedLambda = new StaticLambda((byte) 18);
        ReseedConfig reseed = new ReseedConfig(i2pDir, configJob, mirrorFetcher, appLambda, reseedLambda);
        SettingsLambda settingsLambda = new SettingsLambda(settings, (byte) 10);
        Context applicationContext = getApplicationContext();
        // Same i2p directory as the reseed configuration, resolved through the application
        // context.
        File routerDir = new File(applicationContext.getFilesDir(), "i2p");
        ContextLambda contextLambda = new ContextLambda(applicationContext, (byte) 2);
        ContextLambda contextLambda1 = new ContextLambda(applicationContext, (byte) 3);
        ValueHandler routerLambda = new ValueHandler((byte) 21);
        ValueHandler routerLambda1 = new ValueHandler((byte) 22);
        // isLimited is passed on, so the router manager also knows the mode.
        RouterManager router = new RouterManager(routerDir, contextLambda, contextLambda1, reseed, routerLambda, scope, routerLambda1, settingsLambda, isLimited);
        if (!isLimited) {
            // Settings-driven router updates are collected only in full mode.
            CoroutineBuilders.launch(scope, null, null, new RouterSettingsJob(settings, router, null, (byte) 4), 3);
        }
        GraphRefLambda sessionLambda = new GraphRefLambda(sessionRef, (byte) 5);
        ConnectedStateFetcher gatewayJob = new ConnectedStateFetcher(gatewayRef, provider, null, (byte) 0);
        RouterJob routerJob = new RouterJob(settings, router, presenterRef, config, null, (byte) 7);
        AppLambda appLambda1 = new AppLambda(this, (byte) 1);
        FactoryLambda factoryLambda = new FactoryLambda((byte) 9);
        UpdateInfo keys = config.parseKeys();
        BundleParser parser = new BundleParser(keys, json);
        File bundleDir = new File(getFilesDir(), "bundle");
        Storage bundleStorage = new Storage(bundleDir, json);
        // The callback exists only on API 29 and later; older devices pass null into the fetch
        // configuration.
        Api29Callback api29Callback = Build.VERSION.SDK_INT >= 29 ? new Api29Callback((byte) 2) : null;
        NetworkClient bundleClient = BundleFetcher.buildClient(null);
        // The remote fetcher uses its own network client, separate from the ones built for the
        // core installer and the updater.
        HttpClient response = new HttpClient(bundleClient.client);
        FetchConfig fetchConfig = new FetchConfig(response, api29Callback);
        RemoteConfigFetcher fetcher = new RemoteConfigFetcher(parser, fetchConfig);
        // The presenter is built before the session controller and gateway exist; it reaches them
        // only through sessionLambda, gatewayJob and the filled holders.
        Presenter presenter = new Presenter(scope, config, parser, bundleStorage, fetcher, sessionLambda, gatewayJob, routerJob, factoryLambda, pushHint, appLambda1);
        presenterRef.element = presenter;
        SessionController session = new SessionController(scope, settings, presenter);
        sessionRef.element = session;
        ServiceGateway gateway;
        // Limited mode gets NoOpGateway; full mode gets VpnRepositoryImpl, which MainActivity
        // looks for by type.
        if (isLimited) {
            gateway = new NoOpGateway(this);
        } else {
            gateway = new VpnRepositoryImpl(this, scope);
        }
        gatewayRef.element = gateway;
        File coreDirFile = new File(getFilesDir(), "core");
        // Core files are kept under filesDir/core.
        LibraryCache coreDir = new LibraryCache(coreDirFile);
        UpdateInfo coreKeys = config.parseKeys();
        NetworkClient coreClient = BundleFetcher.buildClient(null);
        ProviderJob coreProviderJob = new ProviderJob(provider, null, (byte) 1);
        PresenterSettingsJob presenterSettingsJob = new PresenterSettingsJob(settings, presenter, null);
        InstallJob installJob = new InstallJob(presenter, settings, router, null, (byte) 1);
        boolean enabled = !isLimited;
        AutoUpdateGate gate = new AutoUpdateGate(this, (byte) 0);
        AutoUpdateGate gate1 = new AutoUpdateGate(this, (byte) 1);
        GeoStorage geoStorage;
        if (isLimited) {
            geoStorage = null;
        } else {
            geoStorage = GeoStorageFactory.geoStorage(this);
        }
        StateFlow sessionState = session.state;
        // enabled is !isLimited and is passed three times, so all three flags switch together;
        // geoStorage is null in limited mode.
        CoreInstaller installer = new CoreInstaller(scope, coreDir, coreKeys, presenter, coreClient, coreProviderJob, presenterSettingsJob, installJob, enabled, enabled, gate, gate1, sessionState, enabled, geoStorage);
        ApkDownloader updates;
        // In full mode APKs download into filesDir/updates, and
        // session/reconnect-after-update.json is the marker path handed to the downloader.
        if (isLimited) {
            updates = null;
        } else {
            File updatesDir = new File(getFilesDir(), "updates");
            UpdateInfo updateKeys = config.parseKeys();
            NetworkClient updateClient = BundleFetcher.buildClient(null);
            ProviderJob updateProviderJob = new ProviderJob(provider, null, (byte) 0);
            File reconnectFile = new File(getFilesDir(), "session/reconnect-after-update.json");
            ReconnectMarker reconnectMarker = new ReconnectMarker(reconnectFile);
            updates = new ApkDownloader(scope, updatesDir, updateKeys, presenter, updateClient, updateProviderJob, reconnectMarker);
        }
        ReportUploader reports;
        // Reports are queued in filesDir/reports/queue.json and exist only in full mode.
        if (isLimited) {
            reports = null;
        } else {
            File reportsDir = new File(getFilesDir(), "reports");
            AutoUpdateGate gate2 = new AutoUpdateGate(this, (byte) 2);
            File queueFile = new File(reportsDir, "queue.json");
            ValueProvider queue = new ValueProvider(queueFile);
            ProviderBlock reportBlock = new ProviderBlock(settings, null, (byte) 1);
            reports = new ReportUploader(queue, reportBlock, gate2);
        }
        WarpRegistrar warp;
        // Warp state is kept in filesDir/warp and exists only in full mode.
        if (isLimited) {
            warp = null;
        } else {
            ConnectedStateFetcher warpGatewayJob = new ConnectedStateFetcher(gatewayRef, provider, null, (byte) 1);
            StaticLambda warpLambda = new StaticLambda((byte) 19);
            File warpDir = new File(getFilesDir(), "warp");
            WarpLambda serializerLambda = new WarpLambda((byte) 0);
            JsonFileStore warpStore = new JsonFileStore(warpDir, serializerLambda, (byte) 13);
            warp = new WarpRegistrar(warpStore, warpGatewayJob, warpLambda);
        }
        NoticeStore notices;
        // The notice store's fields are set one by one, and its notice flow is ready before the
        // graph is assembled.
        if (isLimited) {
            notices = null;
        } else {
            File pushDir = new File(getFilesDir(), "push");
            Json noticeJson = DefaultJson.getDefaultJson();
            SystemClockSource clock = SystemClockSource.INSTANCE;
            notices = new NoticeStore();
            notices.directory = pushDir;
            notices.json = noticeJson;
            notices.clock = clock;
            Notice notice = null;
            try {
                // keeps the IOException catch reachable for the compiler
                if (false) {
                    throw (IOException) null;
                }
                File noticeFile = new File(pushDir, "notice.json");
                byte[] bytes;
                // A missing file yields a null notice, the same as a read or parse failure.
                if (noticeFile.isFile()) {
                    bytes = FilesKt.readBytes(noticeFile);
                } else {
                    bytes = null;
                }
                if (bytes != null) {
                    KSerializer serializer = Notice.Companion.serializer();
                    notice = (Notice) noticeJson.decodeFromString(serializer, new String(bytes, StandardCharsets.UTF_8));
                }
            } catch (IOException | IllegalArgumentException e) {
                // an unreadable or malformed notice is treated as absent
            }
            // Seeded with the decoded notice or null; the notice field exposes only a read-only
            // view of it.
            MutableStateFlow noticeState = StateFlowKt.MutableStateFlow(notice);
            notices.mutableNotice = noticeState;
            notices.notice = FlowKt.asStateFlow(noticeState);
        }
        AutoUpdateGate gate3 = new AutoUpdateGate(this, (byte) 3);
        // From here on getGraph returns this graph.
        graph = new AppGraph(settings, presenter, gateway, session, installer, config, notices, updates, provider, pushHint, reports, warp, router, gate3);
        if (!(Boolean) limited.getValue()) {
            AppGraph appGraph = getGraph();
            // Only in full mode: seven binder jobs start here, while job 10 is launched from
            // MainActivity.onStart on each start.
            CameraBinder binder = new CameraBinder(this, appGraph, scope);
            CoroutineScope binderScope = (CoroutineScope) binder.state;
            CoroutineBuilders.launch(binderScope, null, null, new CameraBinderJob(binder, null, (byte) 4), 3);
            CoroutineBuilders.launch(binderScope, null, null, new CameraBinderJob(binder, null, (byte) 5), 3);
            CoroutineBuilders.launch(binderScope, null, null, new CameraBinderJob(binder, null, (byte) 6), 3);
            CoroutineBuilders.launch(binderScope, null, null, new CameraBinderJob(binder, null, (byte) 7), 3);
            CoroutineBuilders.launch(binderScope, null, null, new CameraBinderJob(binder, null, (byte) 8), 3);
            CoroutineBuilders.launch(binderScope, null, null, new CameraBinderJob(binder, null, (byte) 9), 3);
            CoroutineBuilders.launch(binderScope, null, null, new CameraBinderJob(binder, null, (byte) 11), 3);
            AppGraph binderGraph = (AppGraph) binder.container;
            WarpRegistrar warpManager = binderGraph.warpManager;
            // The warp job runs only when the binder's graph carries a warp manager, which needs
            // full mode.
            if (warpManager != null) {
                StateFlow presenterState = binderGraph.presenter.state;
                CoroutineBuilders.launch(binderScope, null, null, new WarpJob(presenterState, warpManager, null, (byte) 4), 3);
            }
            // Assigned only after all binder jobs are launched.
            startup = binder;
        }
    }

    /** The app ends: its I2P routers stop with it. */
    @Override
    public void onTerminate() {
        // Throws if onCreate never assigned the graph. Android does not call onTerminate on
        // production devices, so this runs only in emulated processes.
        getGraph().router.stopAll();
        super.onTerminate();
    }
}
