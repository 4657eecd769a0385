/*
 * Composable lambda that animates toward ringSize under the label ringSize and passes the animated
 * Dimension to the handler. When the composer says the group need not execute, it skips to the
 * group end instead.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class RingSizeInvoker implements Function2
{
    public final float ringSize;
    public final RingHandler handler;

    public RingSizeInvoker(float f, RingHandler handler) {
        this.ringSize = f;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;

        if (composer.shouldExecute(((Number) obj2).intValue() & 1,
                (((Number) obj2).intValue() & 3) != 2)) {
            Dimension value = (Dimension) Animations.animateValue(this.ringSize, null, "ringSize", composer, 384, 10).getValue();
            float f = value.value;
            Integer integer = 0;

            // The handler receives the animated value, the same composer and a changed mask of 0.
            this.handler.invoke(value, composer, integer);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
