// The view model that shows a loading text (loadingState).
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LoadOwner {
    public final MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(null);
}
