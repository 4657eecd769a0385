package unnamed;

import android.util.Log;

/** Failure and log helpers. */
public final class Logger2 {
    private Logger2() {}

    public static void reject(String message) {
        throw new IllegalStateException(message);
    }

    public static void rejectValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void warn(Object value, String prefix) {
        Log.w("jalvevex", prefix + value);
    }
}
