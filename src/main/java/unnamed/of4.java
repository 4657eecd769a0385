// kotlinx.coroutines' MutableStateFlow(value) under its obfuscated name.
package unnamed;

import kotlinx.coroutines.flow.StateFlowKt;

public final class of4 {
    public static nf4 a(Object value) {
        return new nf4(StateFlowKt.MutableStateFlow(value));
    }
}
