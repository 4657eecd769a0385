// Stand-in for emoji2's EmojiCompat: load state, queued init callbacks and the main handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LoaderOwner {
    public final Object lock = new ReentrantReadWriteLock();
    public final ArrayList pending = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object config;
    public final Object callbacks;
    public int state;
    public Throwable failure;

    public LoaderOwner(Object config, Object callbacks) {
        this.config = config;
        this.callbacks = callbacks;
    }

    /**
     * Only stores the error; EmojiCompat also sets the failed state and notifies queued callbacks.
     */
    public void fail(Throwable throwable) {
        this.failure = throwable;
    }
}
