// Stand-in for Compose's Modifier.Node.
package unnamed;

import android.view.View;

public abstract class ModifierNode {
    /** The node itself, as Compose's node field. */
    public ModifierNode V = this;
    /** Whether the node is attached. */
    public boolean i0;
    /** The view that hosts the node once attached. */
    public View host;
    /** The layout node the node sits in. */
    public LayoutNodeInfo layoutNode;

    public void onReset() {
    }

    public void onDetach() {
    }
}
