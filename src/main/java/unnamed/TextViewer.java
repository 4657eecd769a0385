// The view model that shows a text (textState) and opens a title (Job kind 5).
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class TextViewer {
    public final MutableStateFlow textState = StateFlowKt.MutableStateFlow(null);

    public abstract void open(String title);
}
