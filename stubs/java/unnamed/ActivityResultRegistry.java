// Stand-in for androidx ActivityResultRegistry in ComponentActivity: request codes by key, the started callbacks, pending results.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ActivityResultRegistry {
    public final Activity activity;
    final HashMap<Integer, String> rcToKey = new HashMap<>();
    final HashMap<String, Integer> keyToRc = new HashMap<>();
    /** The lifecycle containers, by key. */
    public final LinkedHashMap<String, LifecycleContainer> c = new LinkedHashMap<>();
    /** The callbacks of started registrations, by key. */
    final HashMap<String, ActivityResultLifecycleObserver> e = new HashMap<>();
    /** Results that came while their registration was stopped. */
    final HashMap<String, ActivityResultContracts.Result> g = new HashMap<>();
    private int nextCode = 0x10000;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** registerKey: gives the key its request code. */
    public final void d(String key) {
        if (keyToRc.containsKey(key)) return;
        int rc = nextCode++;
        rcToKey.put(rc, key);
        keyToRc.put(key, rc);
    }

    /** onLaunch: starts the contract's intent for a result. */
    public final void b(String key, ActivityResultContracts contract, Object input) {
        Integer rc = keyToRc.get(key);
        if (rc == null) throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input);
        activity.startActivityForResult(contract.a(activity, input), rc);
    }

    /** dispatchResult: false when the code is not one of the registry's. */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) return false;
        ActivityResultLifecycleObserver started = e.get(key);
        if (started != null) started.callback.a(started.contract.b(resultCode, data));
        else g.put(key, new ActivityResultContracts.Result(resultCode, data));
        return true;
    }

    /** unregister. */
    public final void f(String key) {
        Integer rc = keyToRc.remove(key);
        if (rc != null) rcToKey.remove(rc);
        e.remove(key);
        g.remove(key);
        LifecycleContainer container = c.remove(key);
        if (container != null) {
            for (androidx.lifecycle.LifecycleObserver observer : container.b) container.a.removeObserver(observer);
        }
    }
}
