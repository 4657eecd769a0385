// Stand-in for a Compose suspend lambda launched for an owner.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class c23 implements Function2 {
    public final pw4 target;
    public c23(pw4 target, Continuation completion) {
        this.target = target;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        return Unit.INSTANCE;
    }

    /** The ripple layer's alpha animation toward a target. */
    public c23(Object layer, float alpha, Object spec, Continuation completion, byte kind) {
        this.target = null;
    }
}
