// Stand-in for Compose's node helpers under their obfuscated name.
package unnamed;

import android.view.View;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ec2 {
    /** requireView: the view that hosts an attached node. */
    public static View y(dw2 node) {
        if (node.host == null) {
            throw new IllegalStateException("node is not attached to a view");
        }
        return node.host;
    }

    /** kotlinx.coroutines' CoroutineScope(context), merged into this class. */
    public static mo0 f(CoroutineContext context) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        return scope::getCoroutineContext;
    }

    public static mo0 f(kw sum) {
        return f(sum.context);
    }
}
