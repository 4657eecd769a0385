/*
 * FileObserver on one path that passes the path string of each event it receives to every listener
 * in its list, ignoring the event code.
 */
package unnamed;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function1;

public final class ListenerFileObserver extends FileObserver
{
    public static final Object LOCK = new Object();
    public static final LinkedHashMap CACHE = new LinkedHashMap();
    /**
     * Copy-on-write, so the loop in onEvent iterates a snapshot even if listeners are added or
     * removed while it runs.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public ListenerFileObserver(String str) {
        super(str, 128);
    }

    @Override // android.os.FileObserver
    public final void onEvent(int i2, String str) {

        Iterator it = this.listeners.iterator();

        while (it.hasNext()) {
            ((Function1) it.next()).invoke(str);
        }
    }
}
