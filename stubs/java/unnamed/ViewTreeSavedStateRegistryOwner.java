// Stand-in for androidx ViewTreeSavedStateRegistryOwner.get.
package unnamed;

import android.view.View;

public final class ViewTreeSavedStateRegistryOwner {
    public static Object s(View view) {
        return ViewTreeLifecycleOwner.tagged(view, app.jalvevex.R.id.view_tree_saved_state_registry_owner);
    }
}
