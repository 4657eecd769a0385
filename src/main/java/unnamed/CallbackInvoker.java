package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Renders host content with the stored callback. Both variants make the same call.
 */
public final class CallbackInvoker implements Function2 {
    public final byte variant;
    public final ContentRenderer host;
    public final Function0 callback;

    public CallbackInvoker(ContentRenderer host, Function0 callback, int flags, byte variant) {
        this.variant = variant;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object target, Object changed) {
        byte b = this.variant;
        UnitResult unitResult = UnitResult.INSTANCE;
        Function0 callback = this.callback;
        ContentRenderer host = this.host;
        // The target must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) target;
        switch (b) {
            case 0:
                host.render(callback, composer, Bits.changedFlags(7));
                return unitResult;
            default:
                host.render(callback, composer, Bits.changedFlags(7));
                return unitResult;
        }
    }
}
