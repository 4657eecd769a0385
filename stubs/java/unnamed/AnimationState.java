// Stand-in for Compose's Transition: with no animation a value is at its target for the current state at once.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AnimationState {
    public Object currentState;

    public TransitionState animate(Function1 transitionSpec, Object initialValue, Object label, Function1 targetValueByState) {
        return new TransitionState(targetValueByState.invoke(currentState));
    }
}
