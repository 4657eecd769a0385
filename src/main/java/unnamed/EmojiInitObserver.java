/*
 * Schedules an emoji loading task when the lifecycle first resumes, then stops observing.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class EmojiInitObserver implements DefaultLifecycleObserver {
    public final Lifecycle registry;

    public EmojiInitObserver(EmojiCompatInitializer initializer, Lifecycle registry) {
        this.registry = registry;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        Handler handler;
        // On API 28 and later, the handler is asynchronous, so its messages are not held back by
        // sync barriers.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = Handler.createAsync(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new EmojiLoadTask(), 500L);
        // The observer removes itself here, so later resumes never post the task again.
        this.registry.removeObserver(this);
    }
}
