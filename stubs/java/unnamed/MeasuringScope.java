// Stand-in for Compose's MeasureScope: converts sizes to pixels and makes a layout result.
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public interface MeasuringScope extends DensityScope {
    LayoutDirection getLayoutDirection();

    default MeasureOutcome layout(int width, int height, Map alignmentLines, Function1 placement) {
        return new LayoutResult(width, height, alignmentLines, placement);
    }
}
