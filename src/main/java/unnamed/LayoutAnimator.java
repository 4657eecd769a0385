/*
 * Layout callback that animates a color and paints it as a filled rectangle on the draw target.
 * Each pass seeds the animation with the remembered color and lets an enabled override replace the
 * result. It stores the final color while the holder is active and skips drawing when the value's
 * float reading is zero.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class LayoutAnimator extends ModifierNode implements LayoutListener {
  public AnimationState animation;
  public Interpolator interpolator;
  public Easing easing;
  public AnimationStateHolder state;

  @Override
  public final void applyLayout(DrawTarget node) {
    node.prepare();
    AnimationState animation = this.animation;
    TransitionState animate =
        animation.animate(
            new LayoutCallback(this, (byte) 0),
            this.state.isSet() ? new ColorValue(this.state.lastValue) : null,
            null,
            new LayoutCallback(this, (byte) 1));

    long value = ((ColorValue) animate.getValue()).value;
    AnimationStateHolder state = this.state;
    // The override flag and value are read only while the holder is active, and an enabled
    // override wins over the animated color.
    if (state.isActive()
        && ((Boolean) ((StateFlow) state.config.overrideEnabled).getValue()).booleanValue()) {
      value = ((ColorValue) ((StateFlow) state.config.overrideValue).getValue()).value;
    }
    if (state.isActive()) {
      state.lastValue = value;
    }
    // Returning here leaves nothing painted on this pass.
    if (ColorValue.floatValue(value) == 0.0f) {
      return;
    }
    ElevationSpec paintElevation = this.easing.elevation;
    ElevationSpec tonalElevation = this.interpolator.elevation;
    DrawTarget.fillRect(node, value, 0L, 0L, 0.0f, 126);
  }
}
