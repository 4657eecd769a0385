// Stand-in for Compose's legacy text-input node: holds the layout coordinates of the text field.
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TextInputNode extends ModifierNode {
    public final MutableStateFlow coordinates = StateFlowKt.MutableStateFlow(null);
}
