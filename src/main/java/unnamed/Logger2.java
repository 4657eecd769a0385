/*
 * Helpers that end a call by throwing, with a state, argument or I/O failure whose message is
 * built from a prefix and a value, plus a warning line written under a fixed log tag.
 */
package unnamed;

import android.util.Log;
import java.io.File;
import java.io.IOException;

/** Failure and log helpers. */
public final class Logger2 {
    Logger2() {}

    public static void reject(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The message is the prefix followed by the value, so rejectValue(5, "bad: ") throws "bad: 5".
     */
    public static void rejectValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void warn(Object value, String prefix) {
        Log.w("jalvevex", prefix + value);
    }

    /** Throws IOException with [message]. */
    public static void fail(String message) throws IOException {
        throw new IOException(message);
    }

    /** Throws IOException with [prefix] and [file]. */
    public static void failFor(File file, String prefix) throws IOException {
        throw new IOException(prefix + file);
    }
}
