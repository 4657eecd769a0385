// Stand-in for a ViewModelStoreOwner: keeps view models by class; its context is what the factories get as creation extras.
package unnamed;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
public final class ViewModelStoreOwner {
    final Map<Class<?>, Object> store = new HashMap<>();
    final Context context;

    public ViewModelStoreOwner(Context context) {
        this.context = context;
    }
}
