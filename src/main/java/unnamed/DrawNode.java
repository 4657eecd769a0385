/*
 * Draws content by running a build block once to produce a cached draw result, then replaying that
 * result's block on every later draw until the cache is reset. The constructor registers the node
 * as the state's owner. Layout changes, remeasuring, detach, clearing and observer changes each
 * call reset, which drops the cache and invalidates the node so the next draw rebuilds it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DrawNode extends ModifierNode implements DrawModifier, LayoutAware, Invalidatable {
	public final DrawState state;
	public boolean drawn;
	public Function1 action;

	public DrawNode(DrawState state, Function1 action) {
		this.state = state;
		this.action = action;
		state.owner = this;
	}

	@Override
	public void draw(DrawContext contentDrawScope) {
		if (!drawn) {
			state.value = null;
			// The build block must set state.value through onDraw
			Checks.runDraw(this, new DrawRunner(this, state, (byte) 12));
			// A null here means the block never set a result, so the draw fails instead of caching
			// an empty result.
			if (state.value == null) {
				throw Errors.create("DrawResult not defined, did you forget to call onDraw?");
			} else {
				drawn = true;
			}
		}
		((Function1) state.value.block).invoke(contentDrawScope);
	}

	@Override
	public void onReset() {}
	@Override
	public void onDetach() { reset(); }
	@Override
	public void onLayoutChanged() { reset(); }

	public void reset() {
		drawn = false;
		state.value = null;
		ParseVersion.invalidate(this);
	}

	@Override
	public void onCleared() {
		reset();
	}

	@Override
	public final DensityInfo getDensity() {
		return CharCheck.node(this).density;
	}

	@Override
	public final long getSize() {
		return Delay.toLong(CharCheck.child(this, 4).current);
	}

	@Override
	public final LayoutDirection getLayoutDirection() {
		return CharCheck.node(this).layoutDirection;
	}

	@Override
	public void onRemeasured() {
		reset();
	}

	@Override
	public void onObserverChanged() {
		reset();
	}
}
