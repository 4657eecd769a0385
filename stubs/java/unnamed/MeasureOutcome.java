// Stand-in for Compose's MeasureResult: a measured size, its alignment lines and how to place the children.
package unnamed;

import java.util.Map;

public interface MeasureOutcome {
    int getWidth();

    int getHeight();

    Map getAlignmentLines();

    void placeChildren();

    hq1 getPlacementCallback();
}
