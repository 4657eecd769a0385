/*
 * Which public constructor ran picks the role. The four-argument one makes a measure function that
 * subcomposes top, middle and bottom under those keys. The five-argument one makes a restart block
 * that calls ThreeSlotLayout again with the saved arguments.
 */
package unnamed;

import kotlin.Unit;

/** ThreeSlotLayout's measure function (top, middle and bottom slots, in that order); with changed, restarts ThreeSlotLayout. */
public final class SlotLayoutLambdas implements MeasureFunction {
    public final float spacing;
    public final ComposableLambda top, middle, bottom;
    public final int changed;
    public final boolean restart;

    /**
     * Here bottom comes before middle in the parameter list; the delegating call puts them back
     * into top, middle, bottom order.
     */
    public SlotLayoutLambdas(float spacing, ComposableLambda top, ComposableLambda bottom, ComposableLambda middle) {
        this(spacing, top, middle, bottom, 0, false);
    }

    public SlotLayoutLambdas(float spacing, ComposableLambda first, ComposableLambda second, ComposableLambda third, int changed) {
        this(spacing, first, second, third, changed, true);
    }

    private SlotLayoutLambdas(float spacing, ComposableLambda top, ComposableLambda middle, ComposableLambda bottom, int changed, boolean restart) {
        this.spacing = spacing;
        this.top = top;
        this.middle = middle;
        this.bottom = bottom;
        this.changed = changed;
        this.restart = restart;
    }

    @Override
    public Object invoke(Object scope, Object constraints) {
        if (restart) {
            // In restart mode the first argument is a Composer, not a measure scope, and the saved
            // changed flags get bit 0 set.
            HomeScreensKt.ThreeSlotLayout(spacing, top, middle, bottom, (Composer) scope, changed | 1);
        } else {
            SubcomposeScope slots = (SubcomposeScope) scope;
            slots.subcompose("top", top);
            slots.subcompose("middle", middle);
            slots.subcompose("bottom", bottom);
        }
        return Unit.INSTANCE;
    }
}
