/*
 * Base for a value cache: subclasses supply readValue, start and stop, while setValue stores a new
 * value under the lock and, when it changes, runs a Notify task built from the listeners on the
 * executor.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class CacheHolder {
    public final Context context;
    public final Object lock;
    public final ExecutorHolder executor;
    public final LinkedHashSet listeners;
    public Object value;

    public CacheHolder(Context context, ExecutorHolder executor) {
        this.executor = executor;
        Context appContext = context.getApplicationContext();
        // getClass() fails fast with NullPointerException when there is no application context;
        // the application context is kept rather than the caller's.
        appContext.getClass();
        this.context = appContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public abstract Object readValue();

    public abstract void start();

    public abstract void stop();

    public final void setValue(Object newValue) {
        synchronized (lock) {
            Object currentValue = this.value;
            // A null current value counts as a change, even when newValue is also null; equal
            // values, such as "a" followed by "a", notify nobody.
            if (currentValue == null || !currentValue.equals(newValue)) {
                this.value = newValue;
                List notifyList = ListUtil.toList(this.listeners);
                ExecutorHolder holder = this.executor;
                holder.executor.execute(new Notify(notifyList, this, (byte) 16));
            }
        }
    }
}
