/*
 * Hosts the app's single Compose screen and passes sign-in data from incoming intents to it. The
 * constructor registers one activity-result launcher, which has to happen before the activity
 * reaches STARTED. onCreate installs the splash screen, applies edge-to-edge bar styles, copies
 * the auth code and token from the launch intent into two state flows and sets Compose content
 * built from the app graph. onNewIntent fills those flows only while they are empty. onStart and
 * onStop flip the application's foreground flag, and onStart also launches the per-start jobs when
 * a startup binder exists.
 */
package app.jalvevex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.lifecycle.Lifecycle;

import java.util.LinkedHashMap;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.AppGraph;
import unnamed.AppJob;
import unnamed.CameraBinder;
import unnamed.CameraBinderJob;
import unnamed.ContentLambda;
import unnamed.Delay;
import unnamed.Notifier;
import unnamed.ResultCallback;
import unnamed.ServiceGateway;
import unnamed.VpnRepositoryImpl;
import unnamed.VpnRepositoryJob;
import unnamed.EdgeToEdgeApi30;
import unnamed.AppCompatActivity;
import unnamed.EdgeToEdgeApi35;
import unnamed.SplashScreenImpl;
import unnamed.ViewTreeLifecycleOwner;
import unnamed.SystemBarStyleDarkMode;
import unnamed.SplashScreenImpl31;
import unnamed.ActivityResultContracts;
import unnamed.SavedStateRegistry;
import unnamed.ActivityResultLifecycleObserver;
import unnamed.ViewTreeSavedStateRegistryOwner;
import unnamed.LifecycleContainer;
import unnamed.ActivityResultRegistryLauncher;
import unnamed.s32;
import unnamed.EdgeToEdgeLambdas;
import unnamed.EdgeToEdgeTrackingView;
import unnamed.EdgeToEdge;
import unnamed.ComposableLambdaImpl;
import unnamed.SystemBarStyle;
import unnamed.EdgeToEdgeBase;
import unnamed.EdgeToEdgeApi28;
import unnamed.ActivityResultRegistry;
import unnamed.ComposeView;
import unnamed.xz1;
import unnamed.EdgeToEdgeApi29;
import unnamed.AppCompatSavedStateProvider;
import unnamed.AppCompatContextAvailableListener;
import unnamed.DefaultContentLayoutParams;
import unnamed.LifecycleRegistry;
import unnamed.CoroutineBuilders;

public final class MainActivity extends AppCompatActivity {
    public static final int $stable;
    /**
     * Starts null. onCreate overwrites it from the launch intent; onNewIntent sets it only while
     * it is still null, so a later link is dropped while an earlier one is held.
     */
    public final MutableStateFlow intentLink;
    /**
     * Same rules as intentLink, for the token taken from intents.
     */
    public final MutableStateFlow intentToken;
    public final ActivityResultRegistryLauncher launcher;

    static {
        $stable = 0;
    }

    public MainActivity() {
        ((SavedStateRegistry) Y.X).U("androidx:appcompat", new AppCompatSavedStateProvider(this));
        f(new AppCompatContextAvailableListener(this));
        intentLink = StateFlowKt.MutableStateFlow(null);
        intentToken = StateFlowKt.MutableStateFlow(null);
        ActivityResultContracts contract = new ActivityResultContracts((byte) 4);
        ResultCallback callback = new ResultCallback(this, (byte) 10);
        ActivityResultRegistry registry = this.d0;
        // The counter makes each registration key unique within this activity.
        String key = "activity_rq#" + c0.getAndIncrement();
        LinkedHashMap containers = registry.c;
        LifecycleRegistry lifecycle = V;
        // result launchers must be registered before the activity is started
        if (lifecycle.i.compareTo(Lifecycle.State.STARTED) >= 0) {
            String message = "LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.i
                    + ". LifecycleOwners must call register before they are STARTED.";
            throw new IllegalStateException(message);
        }
        registry.d(key);
        // An existing container for the key is reused; otherwise a new one is made for this
        // lifecycle, and the observer is tracked in it before the container is stored under the
        // key.
        LifecycleContainer container = (LifecycleContainer) containers.get(key);
        if (container == null) {
            container = new LifecycleContainer(lifecycle);
        }
        ActivityResultLifecycleObserver observer = new ActivityResultLifecycleObserver(registry, key, callback, contract);
        container.a.a(observer);
        container.b.add(observer);
        containers.put(key, container);
        // The launcher is bound to the same registry, key and contract as the observer, so results
        // come back to the callback.
        launcher = new ActivityResultRegistryLauncher(registry, key, contract, (byte) 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int sdk = Build.VERSION.SDK_INT;
        // installs the splash screen before the window content is created
        (sdk >= 31 ? new SplashScreenImpl31(this) : new SplashScreenImpl(this, (byte) 26)).x();
        // Runs after the splash screen is installed.
        super.onCreate(bundle);
        // Status and navigation bars use the same style.
        SystemBarStyle statusBarStyle = new SystemBarStyle(new SystemBarStyleDarkMode((byte) 29));
        SystemBarStyle navigationBarStyle = new SystemBarStyle(new SystemBarStyleDarkMode((byte) 29));
        View decorView = getWindow().getDecorView();
        EdgeToEdgeBase impl = EdgeToEdge.a;
        // The implementation is picked once per process by SDK level and cached in EdgeToEdge.a, so later
        // activities reuse it instead of choosing again.
        if (impl == null) {
            if (sdk >= 35) {
                impl = new EdgeToEdgeApi35();
            } else if (sdk >= 30) {
                impl = new EdgeToEdgeApi30();
            } else if (sdk >= 29) {
                impl = new EdgeToEdgeApi29();
            } else if (sdk >= 28) {
                impl = new EdgeToEdgeApi28();
            } else {
                impl = new EdgeToEdgeBase();
            }
            EdgeToEdge.a = impl;
        }
        // Holds the chosen implementation, both bar styles and the decor view; it is run once
        // below and also handed to the tracking view.
        EdgeToEdgeLambdas applyStyles = new EdgeToEdgeLambdas(impl, statusBarStyle, navigationBarStyle, this, decorView, (byte) 0);
        ViewGroup group = (ViewGroup) decorView;
        // adds the style-tracking child view only once per decor view
        int index = 0;
        while (true) {
            if (index >= group.getChildCount()) {
                Context context = group.getContext();
                View view = new EdgeToEdgeTrackingView(applyStyles, context);
                view.setTag(impl);
                // The tracking view takes no layout space and never draws.
                view.setVisibility(View.GONE);
                view.setWillNotDraw(true);
                group.addView(view);
                break;
            }
            int next = index + 1;
            View childAt = group.getChildAt(index);
            // Raised when a child slot inside the counted range comes back null.
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            // The match is by type, so a child tagged with any EdgeToEdgeBase instance counts as the tracking
            // view and no second one is added.
            if (childAt.getTag() instanceof EdgeToEdgeBase) {
                break;
            }
            index = next;
        }
        // Styles are applied right away, then the implementation acts on the window.
        applyStyles.run();
        Window window = getWindow();
        impl.a(window);
        Intent intent = getIntent();
        // A null intent leaves both flows at null; otherwise the extracted values overwrite them.
        String authCode = intent != null ? xz1.extractJalvevexAuthCode(intent) : null;
        intentLink.setValue(authCode);
        Intent intent1 = getIntent();
        String token = intent1 != null ? xz1.extractFirebaseOAuthToken(intent1) : null;
        intentToken.setValue(token);
        AppGraph graph = Delay.graphOf(this);
        ContentLambda content = new ContentLambda(graph, this, (byte) 24);
        ComposableLambdaImpl composable = new ComposableLambdaImpl(1982477847, true, content);
        ViewGroup.LayoutParams defaultParams = DefaultContentLayoutParams.a;
        // An existing ComposeView at index 0 of the content root is reused, so only its content is
        // replaced.
        View existing = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView;
        if (existing instanceof ComposeView) {
            composeView = (ComposeView) existing;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);
        } else {
            ComposeView newComposeView = new ComposeView(this);
            newComposeView.setParentCompositionContext(null);
            newComposeView.setContent(composable);
            View decorView1 = getWindow().getDecorView();
            // the compose view needs the view-tree owners to be set on the decor view
            if (ViewTreeLifecycleOwner.u(decorView1) == null) {
                decorView1.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (xz1.l(decorView1) == null) {
                decorView1.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (ViewTreeSavedStateRegistryOwner.s(decorView1) == null) {
                decorView1.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            // Added with the default content layout parameters.
            setContentView(newComposeView, DefaultContentLayoutParams.a);
        }
        ServiceGateway gateway = graph.serviceGateway;
        VpnRepositoryImpl vpnRepository;
        // The repository job runs only when the graph's gateway is VpnRepositoryImpl.
        if (gateway instanceof VpnRepositoryImpl) {
            vpnRepository = (VpnRepositoryImpl) gateway;
        } else {
            vpnRepository = null;
        }
        if (vpnRepository != null) {
            CoroutineBuilders.launch(s32.v(this), null, null, new VpnRepositoryJob(this, vpnRepository, null), 3);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent, so later reads see this intent.
        setIntent(intent);
        String authCode = xz1.extractJalvevexAuthCode(intent);
        if (authCode != null) {
            // compareAndSet keeps a code that is still held; the new one is set only when the flow
            // is null.
            intentLink.compareAndSet(null, authCode);
        }
        String token = xz1.extractFirebaseOAuthToken(intent);
        if (token != null) {
            intentToken.compareAndSet(null, token);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Application application = getApplication();
        JalvevexApp app;
        // Any other Application type skips all of the below.
        if (application instanceof JalvevexApp) {
            app = (JalvevexApp) application;
        } else {
            app = null;
        }
        if (app != null) {
            app.foreground = true;
            CameraBinder binder = app.startup;
            // The binder is null in limited mode, so no per-start jobs run there. In full mode
            // three jobs are launched in appScope on each start, and pending updates resume with
            // this activity.
            if (binder != null) {
                CoroutineBuilders.launch(app.appScope, null, null, new CameraBinderJob(binder, null, (byte) 10), 3);
                CoroutineBuilders.launch(app.appScope, null, null, new AppJob(app, null, (byte) 19), 3);
                CoroutineBuilders.launch(app.appScope, null, null, new Notifier(app, null, (byte) 4), 3);
                if (app.graph.updates != null) app.graph.updates.resume(this);
            }
        }
    }

    @Override
    public final void onStop() {
        Application application = getApplication();
        JalvevexApp app;
        if (application instanceof JalvevexApp) {
            app = (JalvevexApp) application;
        } else {
            app = null;
        }
        if (app != null) {
            // Cleared before super.onStop, so the flag is already false while the stop proceeds.
            app.foreground = false;
        }
        super.onStop();
    }
}
