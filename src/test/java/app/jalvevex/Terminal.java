package app.jalvevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.android.controller.ActivityController;
import app.jalvevex.vpn.JalvevexVpnService;
import stub.ConfigServer;
import unnamed.UiNode;
import unnamed.ComposeView;

/**
 * The start (see README): JalvevexApp and MainActivity on Robolectric, with the stand-in config server on the
 * port the seed names; prints the screen, then runs the commands read from standard input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalvevexApp.class, shadows = app.jalvevex.vpn.ShadowVpnBuilder.class)
public class Terminal {
    /** The VPN service, as the host runs it: its binder for binds, and the starts the app asks for. */
    private static JalvevexVpnService vpn;
    private static MainActivity shown;
    private static boolean tokenDelivered;
    /** The file named by the last pick command. */
    private static File picked;

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Terminal.class).getFailures().stream().peek(f -> System.err.println(f.getTrace())).count() == 0 ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ConfigServer server = new ConfigServer(8780, new File("stubs/server"));
        String link = System.getProperty("link", "");
        // The device's other apps: two with a launcher entry, one without.
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String[] app : new String[][]{{"org.example.browser", "Browser", "launcher"}, {"org.example.notes", "Notes", "launcher"}, {"org.example.sync", "Sync service", ""}}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = app[0];
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = app[1];
            packages.installPackage(info);
            if (app[2].isEmpty()) continue;
            ComponentName main = new ComponentName(app[0], app[0] + ".Main");
            packages.addActivityIfNotPresent(main);
            android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, launcher);
        }
        // The native library directory, as the installer fills it: what the build makes in target/native.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        vpn = Robolectric.buildService(JalvevexVpnService.class).create().get();
        // The device's default network, as the system hands it to the callbacks registered for it.
        ConnectivityManager connectivity = vpn.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        Intent bind = new Intent(vpn, JalvevexVpnService.class).setAction(JalvevexVpnService.ACTION_BIND);
        ComponentName component = new ComponentName(vpn, JalvevexVpnService.class);
        IBinder binder = vpn.onBind(bind);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(component, binder);
        // The app bound while starting, before the service was up: the host hands them the binder now.
        for (ServiceConnection bound : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            bound.onServiceConnected(component, binder);
        }
        Intent intent = link.isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = shown = controller.get();
        if (activity.intentLink.getValue() != null) System.out.println("auth code: " + activity.intentLink.getValue());
        if (activity.intentToken.getValue() != null) System.out.println("OAuth token: " + activity.intentToken.getValue());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        pause(300);
        for (String line = "screen"; line != null && !line.equals("quit"); line = in.readLine()) {
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            UiNode screen = screen(activity);
            try {
                switch (words[0]) {
                    case "tap":
                        UiNode node = find(screen, rest);
                        if (node.onToggle != null) node.onToggle.invoke(!Boolean.TRUE.equals(node.checked));
                        else node.click();
                        break;
                    case "type":
                        String[] field = rest.split(" ", 2);
                        // A field's name may hold spaces: the longest leading words that name one.
                        for (int cut = rest.length(); cut > 0; cut = rest.lastIndexOf(' ', cut - 1)) {
                            if (screen.find(rest.substring(0, cut)) != null) {
                                field = new String[]{rest.substring(0, cut), rest.substring(Math.min(cut + 1, rest.length()))};
                                break;
                            }
                        }
                        find(screen, field[0]).onTextChange.invoke(field.length > 1 ? field[1] : "");
                        break;
                    case "back":
                        // A screen with a Back button takes back itself, as it returns home; the home screen leaves it to the activity.
                        UiNode up = screen.find("Back");
                        if (up != null) up.click();
                        else activity.onBackPressed();
                        break;
                    case "wait":
                        pause(Long.parseLong(rest));
                        break;
                    case "stop":
                        // The activity leaves, as a person switching apps; start brings it back.
                        controller.pause().stop();
                        break;
                    case "start":
                        controller.restart().resume();
                        break;
                    case "push":
                        // A message delivered to the app's messaging service, as FCM does: push KEY=VALUE ...
                        java.util.Map<String, String> data = new java.util.HashMap<>();
                        for (String pair : rest.split(" (?=[^ =]+=)")) data.put(pair.split("=", 2)[0], pair.substring(pair.indexOf('=') + 1));
                        app.jalvevex.push.JalvevexMessagingService messaging = Robolectric.buildService(app.jalvevex.push.JalvevexMessagingService.class).create().get();
                        // Before its first message, FCM hands the service the token it made for this install.
                        if (!tokenDelivered) messaging.onNewToken(unnamed.e12.current().value);
                        tokenDelivered = true;
                        messaging.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
                        break;
                    case "publish":
                        // The stand-in server signs and serves that bundle from now on.
                        server.publish(new String(java.nio.file.Files.readAllBytes(new File(rest).toPath())), server.key);
                        break;
                    case "pick":
                        // The file the person picks in the next document picker the app opens.
                        picked = new File(rest).getAbsoluteFile();
                        break;
                    case "restart":
                        endServiceProcess();
                        break;
                    case "screen":
                    case "":
                        break;
                    default:
                        System.out.println("commands: tap TEXT, type FIELD TEXT, back, stop, start, restart, push KEY=VALUE ..., publish FILE, pick FILE, screen, wait MS, quit");
                        continue;
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            pause(100);
            if (activity.isFinishing()) break;
            StringBuilder out = new StringBuilder("----\n");
            print(screen(activity), out);
            // The device's status bar: the notifications the app has posted.
            for (StatusBarNotification posted : vpn.getSystemService(NotificationManager.class).getActiveNotifications()) {
                out.append("notification: ").append(posted.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).append(posted.isOngoing() ? " (ongoing)\n" : "\n");
            }
            System.out.print(out);
            System.out.flush();
        }
        controller.pause().stop().destroy();
        vpn.onDestroy();
        server.server.stop(0);
    }

    /** The system ends the VPN service's process; the service is created afresh and the app bound again. */
    private static void endServiceProcess() {
        vpn.onDestroy();
        vpn = Robolectric.buildService(JalvevexVpnService.class).create().get();
        ComponentName component = new ComponentName(vpn, JalvevexVpnService.class);
        IBinder binder = vpn.onBind(new Intent(vpn, JalvevexVpnService.class).setAction(JalvevexVpnService.ACTION_BIND));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(component, binder);
        for (ServiceConnection bound : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            bound.onServiceDisconnected(component);
            bound.onServiceConnected(component, binder);
        }
    }

    private static UiNode screen(MainActivity activity) {
        return ((ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).composer.root;
    }

    private static UiNode find(UiNode screen, String text) {
        UiNode node = screen.find(text);
        if (node == null) throw new IllegalArgumentException("nothing to tap named " + text);
        return node;
    }

    /** Lets the app's threads run for ms, running what they post to the main thread. */
    private static void pause(long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The service's process ended itself (Process.killProcess, which the host only records): the system ends it.
            if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
                ShadowProcess.clearKilledProcesses();
                System.out.println("the VPN service's process ended");
                endServiceProcess();
            }
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                vpn.onStartCommand(started, 0, 0);
            }
            // The system's VPN consent, answered as a person granting it; once granted, the app is prepared.
            ShadowActivity.IntentForResult consent = shown == null ? null : shadowOf(shown).getNextStartedActivityForResult();
            if (consent != null && Intent.ACTION_OPEN_DOCUMENT.equals(consent.intent.getAction())) {
                // The system's document picker, answered with the file the person picked, or cancelled without one.
                shadowOf(shown).receiveResult(consent.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked == null ? null : new Intent().setData(Uri.fromFile(picked)));
            } else if (consent != null) {
                ShadowVpnService.setPrepareResult(null);
                shadowOf(shown).receiveResult(consent.intent, Activity.RESULT_OK, null);
            }
            // The package installer, as the device runs it: installs the package it is handed at the version that names.
            Intent install = shown == null ? null : shadowOf(shown).getNextStartedActivity();
            if (install != null && "application/vnd.android.package-archive".equals(install.getType())) install(install.getData());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The installer's part: the stand-in package under the files root the content URI names says its version code; installing over the running app ends the VPN service's process. */
    private static void install(Uri uri) throws java.io.IOException {
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), uri.getPath().substring("/files/".length()));
        String[] words = new String(java.nio.file.Files.readAllBytes(apk.toPath())).replaceAll("[^0-9]+", " ").trim().split(" ");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("app.jalvevex").versionCode = Integer.parseInt(words[words.length - 1]);
        System.out.println("installed: " + apk.getName() + ", version code " + words[words.length - 1]);
        endServiceProcess();
    }

    /** Texts as lines, [buttons], [x] switches and [field: value]. */
    private static void print(UiNode node, StringBuilder out) {
        String label = String.join(" ", node.texts());
        if (node.checked != null) {
            out.append(node.checked ? "[x] " : "[ ] ").append(label).append('\n');
        } else if (node.onTextChange != null) {
            out.append("[field: ").append(label).append("]\n");
        } else if (node.onClick != null && !label.isEmpty()) {
            out.append('[').append(label).append(']').append(node.enabled ? "" : " (disabled)").append('\n');
        } else {
            if (node.text != null) out.append(node.text).append('\n');
            for (UiNode child : node.children) print(child, out);
        }
    }
}
