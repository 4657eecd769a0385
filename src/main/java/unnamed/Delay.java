package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.jalvevex.JalvevexApp;
import app.jalvevex.vpn.JalvevexVpnService;

/** Helpers that R8 merged into one class. */
public final class Delay {
    /** Compose's IntSize.toSize: a packed int size as a packed float size. */
    public static long toLong(long intSize) {
        return (long) Float.floatToRawIntBits((int) (intSize >> 32)) << 32 | Float.floatToRawIntBits((int) intSize) & 0xFFFFFFFFL;
    }

    /** The VPN service's connect intent for [serverId]; [reconnect] rides along as an extra. */
    public static Intent connectIntent(Context context, String serverId, boolean reconnect) {
        return new Intent(context, JalvevexVpnService.class).setAction("app.jalvevex.vpn.action.CONNECT")
                .putExtra("server_id", serverId).putExtra("reconnect", reconnect);
    }

    /** The VPN service's disconnect intent. */
    public static Intent stopIntent(Context context) {
        return new Intent(context, JalvevexVpnService.class).setAction(JalvevexVpnService.ACTION_DISCONNECT);
    }

    /** The app's object graph, from the activity's application. */
    public static AppGraph graphOf(Activity activity) {
        return ((JalvevexApp) activity.getApplication()).getGraph();
    }
}
