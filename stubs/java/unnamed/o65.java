// Stand-in for a ViewModelStoreOwner (obfuscated name): keeps view models by class; its context is what the factories get as creation extras.
package unnamed;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
public final class o65 {
    final Map<Class<?>, Object> store = new HashMap<>();
    final Context context;

    public o65(Context context) {
        this.context = context;
    }
}
