// Stand-in for androidx ViewTreeSavedStateRegistryOwner.get.
package unnamed;

import android.view.View;

public final class ny1 {
    public static Object s(View view) {
        return fy1.tagged(view, app.jalvevex.R.id.view_tree_saved_state_registry_owner);
    }
}
