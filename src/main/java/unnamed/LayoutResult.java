package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * An immutable measure result holding a width, a height, an alignment-line map and a placement
 * callback.
 */
public final class LayoutResult implements MeasureOutcome {
  public final int width;
  public final int height;
  public final Map placements;
  public final Function1 placementCallback;
  public LayoutResult(
       int width,
       int height,
       Map placements,
       Function1 placementCallback) {
    this.width = width;
    this.height = height;
    this.placements = placements;
    this.placementCallback = placementCallback;
  }

  @Override
  public final int getHeight() { return this.height; }

  @Override
  public final int getWidth() { return this.width; }

  @Override
  public final Map getAlignmentLines() { return this.placements; }

  /**
   * This method does nothing. Placement is left to whoever calls the placement callback.
   */
  @Override
  public final void placeChildren() {}

  @Override
  public final Function1 getPlacementCallback() { return this.placementCallback; }
}
