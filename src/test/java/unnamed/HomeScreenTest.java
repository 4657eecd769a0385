/*
 * Renders the home screen through HomeScreensKt.HomeContent into a Composer tree and checks the
 * texts shown and what clicks do. compose() builds a HomeState around the given VPN, core and
 * bundle values, plus a HomeActions whose callbacks each append their name to calls, with the
 * value for one-argument callbacks. This lets tests assert the order of invoked actions. The
 * returned UiNode is composer.root, and a test that needs the tree after a recomposing click reads
 * composer.root again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeScreenTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * An idle core at version 1.0 with an idle geo DownloadState; tests that need other core
     * states build their own.
     */
    private final CoreState core = new CoreState(StatusEnum.IDLE, "1.0", null, null, CoreKind.DOWNLOAD, null, null, null, new DownloadState(StatusEnum.IDLE, null, null, null, true, true));
    private final Bundle bundle = bundle("");

    /**
     * extra is inserted between the version and servers keys, so it must end with a comma and a
     * space; the single server is s1, named Frankfurt.
     */
    private static Bundle bundle(String extra) {
        return Json.Default.decodeFromString(Bundle.Companion.serializer(), "{\"version\": 42, " + extra
                + "\"servers\": [{\"id\": \"s1\", \"name\": \"Frankfurt\", \"addr\": \"127.0.0.1\", \"port\": 1, \"uuid\": \"u\", \"sni\": \"s\"}]}");
    }

    private Function0 call(String name) {
        // ArrayList.add returns true, so the lambda returns Unit after recording the name.
        return () -> calls.add(name) ? Unit.INSTANCE : null;
    }

    private Function1 call1(String name) {
        return value -> calls.add(name + " " + value) ? Unit.INSTANCE : null;
    }

    private UiNode compose(VpnState vpn, CoreState core, Bundle bundle, Composer composer) {
        // SessionInfo 3,723,000 ms is 1 h 2 min 3 s, shown as 01:02:03; the first TrafficSnapshot
        // value 1536 appears as 1.5 KB/s (1536 / 1024).
        HomeState state = new HomeState(vpn, core, bundle, 1_000_000L, null, null, false, new ConfigStatus(null), false, Map.of(), new ServerSelection(null),
                new SessionInfo(3_723_000L), new TrafficSnapshot(1536L, 10L, 0L, 0L), null, null, null, new UpdateState());
        // Each callback records a fixed name, so calls shows which HomeActions slot was invoked.
        HomeActions actions = new HomeActions(call("connect"), call("disconnect"), call1("server"), call("auto"), call("setup"), call("import"), call("coreUpdate"),
                call("geo"), call("appUpdate"), call1("dismiss"), call("refresh"), call("apps"), call("settings"), call("share"), call("diagnostics"));
        // The composer itself is passed to HomeContent as its Composer argument inside the content
        // lambda.
        composer.setContent((k, f) -> {
            HomeScreensKt.HomeContent(state, actions, null, new StateHolder(), (Composer) k, 0);
            return Unit.INSTANCE;
        });
        return composer.root;
    }

    private UiNode compose(VpnState vpn, CoreState core, Bundle bundle) {
        return compose(vpn, core, bundle, new Composer(RuntimeEnvironment.getApplication().getResources()));
    }

    /**
     * Every state built here is on server s1, the bundle's only server.
     */
    private static VpnState vpn(ConnectionState state, String step, int code, String message) {
        return new VpnState(state, "s1", 0L, step, code, message, null, 0L, false);
    }

    @Test
    public void showsEachConnectionState() {
        List<String> idle = compose(VpnState.IDLE, core, bundle).texts();
        // The idle screen shows bundle version 42 and no Upload figure, which appears only in the
        // connected case below.
        assertTrue(idle.toString(), idle.containsAll(List.of("Jalvevex", "Disconnected", "Tap Connect to start", "Configuration version 42", "Automatic", "Connect")));
        assertFalse(idle.contains("Upload"));
        // The step stun_attempt:2/5 is rendered as STUN attempt 2 of 5.
        assertTrue(compose(vpn(ConnectionState.CONNECTING, "stun_attempt:2/5", 0, null), core, bundle).texts().contains("STUN attempt 2 of 5"));
        assertTrue(compose(vpn(ConnectionState.CONNECTING, "measuring", 0, null), core, bundle).texts().contains("Measuring servers"));
        List<String> connected = compose(vpn(ConnectionState.CONNECTED, null, 0, null), core, bundle).texts();
        assertTrue(connected.toString(), connected.containsAll(List.of("Connected", "Connected for 01:02:03", "Upload", "1.5 KB/s")));
        // Code 8 is expected to show All servers failed plus the raw message; code 11 shows Hole
        // punching failed, with the punch: prefix dropped from its message.
        List<String> failed = compose(vpn(ConnectionState.FAILED, null, 8, "route s1 down"), core, bundle).texts();
        assertTrue(failed.toString(), failed.containsAll(List.of("Connection failed", "All servers failed", "route s1 down")));
        List<String> punch = compose(vpn(ConnectionState.FAILED, null, 11, "punch: timed out"), core, bundle).texts();
        assertTrue(punch.toString(), punch.containsAll(List.of("Hole punching failed", "timed out")));
    }

    @Test
    public void buttonsCallTheirActions() {
        UiNode home = compose(VpnState.IDLE, core, bundle);
        home.find("Connect").click();
        home.find("Settings").click();
        home.find("Refresh").click();
        assertEquals(List.of("connect", "settings", "refresh"), calls);
        // While connected, the Connect button is present but disabled.
        assertFalse(compose(vpn(ConnectionState.CONNECTED, null, 0, null), core, bundle).find("Connect").enabled);
    }

    @Test
    public void serversItemOpensThePickerAndAPickClosesIt() {
        Composer composer = new Composer(RuntimeEnvironment.getApplication().getResources());
        // The same composer is kept so that composer.root reflects the tree recomposed after
        // Servers opens the picker; picking Frankfurt calls server with s1 and removes the picker.
        compose(VpnState.IDLE, core, bundle, composer).find("Servers").click();
        composer.root.find("Frankfurt").click();
        assertEquals(List.of("server s1"), calls);
        assertNull(composer.root.find("Frankfurt"));
    }

    @Test
    public void cardsShowTheirStateAndButton() {
        CoreState geoMissing = new CoreState(StatusEnum.AVAILABLE, "1.0", null, null, CoreKind.DOWNLOAD, null, new HashInfo("1.1", null), null,
                new DownloadState(StatusEnum.FAILED, null, "bad digest", null, false, true));
        // The app size of 3,145,728 bytes is 3 × 1,048,576, shown as Size: 3 MB.
        Bundle withUpdate = bundle("\"notice\": {\"en\": \"Maintenance tonight\"}, \"app\": {\"version_code\": 11, \"version_name\": \"2.0\", \"size\": 3145728}, ");
        UiNode home = compose(VpnState.IDLE, geoMissing, withUpdate);
        // HashInfo 1.1 yields Core 1.1 available, and the failed geo download shows its
        // explanation with the error on the next line.
        assertTrue(home.texts().toString(), home.texts().containsAll(List.of("Maintenance tonight", "Update 2.0 available", "Size: 3 MB", "Core 1.1 available",
                "Geo data download failed", "Geo data lets local sites bypass the tunnel\nbad digest")));
        home.find("Retry").click();
        home.find("Dismiss").click();
        // Dismiss passes the notice text to its callback.
        assertEquals(List.of("geo", "dismiss Maintenance tonight"), calls);
    }

    @Test
    public void coreSetupReplacesTheStatus() {
        // 10,485,760 bytes (10 × 1,048,576) at progress 0.5 gives 50% and 5 MB of 10 MB.
        CoreState downloading = new CoreState(StatusEnum.DOWNLOADING, null, 10_485_760L, 0.5F, CoreKind.DOWNLOAD, null, null, null, new DownloadState());
        List<String> texts = compose(VpnState.IDLE, downloading, bundle).texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Downloading core 50%", "5 MB of 10 MB", "Set up core")));
        CoreState failed = new CoreState(StatusEnum.FAILED, null, null, null, CoreKind.DOWNLOAD, "no space", null, null, new DownloadState());
        UiNode home = compose(VpnState.IDLE, failed, bundle);
        // A failed setup shows its error, no space, with a hint to retry or import.
        assertTrue(home.texts().containsAll(List.of("Core setup failed", "Retry, or import a core file", "no space")));
        home.find("Import core").click();
        assertEquals(List.of("import"), calls);
    }
}
