// Stand-in for Compose's node helpers under their obfuscated name.
package unnamed;

import android.view.View;

public final class ec2 {
    /** requireView: the view that hosts an attached node. */
    public static View y(dw2 node) {
        if (node.host == null) {
            throw new IllegalStateException("node is not attached to a view");
        }
        return node.host;
    }
}
