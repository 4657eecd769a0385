// Stand-in for the material3 state a LayoutAnimator follows: whether it is active, its override and its last colour.
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AnimationStateHolder {
    public boolean active;
    public long lastValue = ColorValue.UNSPECIFIED;
    public final Config config = new Config();

    public boolean isActive() {
        return active;
    }

    public boolean isSet() {
        return lastValue != ColorValue.UNSPECIFIED;
    }

    public static final class Config {
        public final MutableStateFlow overrideEnabled = StateFlowKt.MutableStateFlow(false);
        public final MutableStateFlow overrideValue = StateFlowKt.MutableStateFlow(new ColorValue(ColorValue.UNSPECIFIED));
    }
}
