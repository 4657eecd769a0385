package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitObserver implements LifecycleCallbacks {
    public final ObserverRegistry registry;

    public EmojiInitObserver(EmojiCompatInitializer initializer, ObserverRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onResume(LifecycleHost lifecycleOwner) {
        Handler handler;
        // API 28 and later get an async handler on the main looper; older releases use a plain
        // main-looper handler.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerFactory.createAsync(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new EmojiLoadTask(), 500L);
        // The observer unregisters after the first resume, so the load task is posted only once.
        this.registry.removeObserver(this);
    }
}
