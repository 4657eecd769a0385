/*
 * Kotlin one-argument callback that reads a lazily computed value on each call, picking its
 * behaviour from the variant byte: variant 0 passes the value as a colour to DrawTarget.fillRect,
 * and any other variant passes it to a FloatSink as a float.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

public final class AnimationApplier implements Function1
{
    public final byte variant;
    public final Lazy value;

    public AnimationApplier(Lazy lazy, byte variant) {
        this.variant = variant;
        this.value = lazy;
    }

    @Override
    public final Object invoke(Object obj) {
        byte variant = this.variant;

        UnitResult unit = UnitResult.INSTANCE;

        Lazy lazy = this.value;

        switch (variant) {
            case 0: {
                DrawTarget drawTarget = (DrawTarget) obj;
                long j2 = ((ColorValue) lazy.getValue()).value;
                // The fill is only attempted when the colour differs from ColorValue.UNSPECIFIED;
                // otherwise nothing is drawn, but the unit result is still returned.
                if (true ^ UnsignedLongs.equal(j2, ColorValue.UNSPECIFIED)) {
                    DrawTarget.fillRect(drawTarget, j2, 0L, 0L, 0.0F, 126);
                }
                return unit;
            }
            default: {
                ((FloatSink) obj).accept(((Number) lazy.getValue()).floatValue());
                return unit;
            }
        }
    }
}
