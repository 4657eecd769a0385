/*
 * Sets the shown state to true when kind is 17 and to false for any other kind, so one class
 * serves as both the open and the close callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes (kind 16) or opens (kind 17) the server sheet. */
public final class SheetLambdas implements Function0 {
    public final MutableState shown;
    public final byte kind;

    public SheetLambdas(MutableState shown, byte kind) {
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        shown.setValue(kind == 17);
        return Unit.INSTANCE;
    }
}
