// Stand-in for CameraX's log gate: Android's Log.isLoggable.
package unnamed;

import android.util.Log;

public final class LogGate {
    public static boolean isLoggable(int level, String tag) {
        return Log.isLoggable(tag, level);
    }
}
