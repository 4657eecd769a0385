package unnamed;

import kotlin.jvm.functions.Function0;

/** rememberSaveable initial values: kind 20 is the server sheet, closed. */
public final class InitialValues implements Function0 {
    public final byte kind;

    public InitialValues(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new MutableState(false);
    }
}
