// Kotlin's Closeable.closeFinally under a renamed name: closes with a failure kept as the primary one.
package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

public final class Closer {
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** Compose's default key mapping, merged here. */
    public static final Keymap DEFAULT_KEYMAP = new Keymap();
}
