// The view model that shows a loading text (loadingState).
package unnamed;

import kotlinx.coroutines.flow.StateFlowKt;

public final class LoadOwner {
    public final nf4 loadingState = new nf4(StateFlowKt.MutableStateFlow(null));
}
