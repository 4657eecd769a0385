package unnamed;

import kotlin.jvm.functions.Function0;

/** Opens a dialog by setting its state (kind 27: the I2P networks). */
public final class OpenDialogLambdas implements Function0 {
    public final MutableState shown;
    public final byte kind;

    public OpenDialogLambdas(MutableState shown, byte kind) {
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        shown.setValue(Boolean.TRUE);
        return UnitResult.INSTANCE;
    }
}
