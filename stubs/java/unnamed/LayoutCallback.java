// Stand-in for Compose's merged transition lambdas: kind 0 gives the animation spec, kind 1 the colour of a state.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LayoutCallback implements Function1 {
    public final LayoutAnimator animator;
    public final byte kind;

    public LayoutCallback(LayoutAnimator animator, byte kind) {
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        return kind == 0 ? animator.interpolator : state;
    }
}
