// Stand-in for androidx HandlerCompat.createAsync.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static Handler create(Looper looper) {
        // Needs API 28, unlike HandlerCompat, which falls back on older Android.
        return Handler.createAsync(looper);
    }
}
