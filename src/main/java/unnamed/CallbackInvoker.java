package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Renders host content with the stored clock. Both variants make the same call.
 */
public final class CallbackInvoker implements Function2 {
    public final byte variant;
    public final ContentRenderer host;
    public final Function0 clock;

    public CallbackInvoker(ContentRenderer host, Function0 clock, int flags, byte variant) {
        this.variant = variant;
        this.host = host;
        this.clock = clock;
    }

    @Override
    public final Object invoke(Object target, Object changed) {
        byte b = this.variant;
        UnitResult unitResult = UnitResult.INSTANCE;
        Function0 clock = this.clock;
        ContentRenderer host = this.host;
        // The target must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) target;
        switch (b) {
            case 0:
                host.render(clock, composer, Bits.changedFlags(7));
                return unitResult;
            default:
                host.render(clock, composer, Bits.changedFlags(7));
                return unitResult;
        }
    }
}
