// Stand-in for Compose's MeasureResult: a measured size, its alignment lines and how to place the children.
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public interface MeasureOutcome {
    int getWidth();

    int getHeight();

    Map getAlignmentLines();

    void placeChildren();

    Function1 getPlacementCallback();
}
