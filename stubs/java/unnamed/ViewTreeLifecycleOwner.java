// Stand-in for androidx ViewTreeLifecycleOwner.get: the owner tagged on the view or its nearest parent.
package unnamed;

import android.view.View;

public final class ViewTreeLifecycleOwner {
    public static Object u(View view) {
        return tagged(view, app.jalvevex.R.id.view_tree_lifecycle_owner);
    }

    /** The tag under id on the view or its nearest parent that has one. */
    static Object tagged(View view, int id) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            Object tag = ((View) at).getTag(id);
            if (tag != null) return tag;
        }
        return null;
    }
}
