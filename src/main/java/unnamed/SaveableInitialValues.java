package unnamed;

import kotlin.jvm.functions.Function0;

/** The diagnostics screen's saveable initial values: kind 25 is the log's expanded state, collapsed at first. */
public final class SaveableInitialValues implements Function0 {
    public final byte kind;

    public SaveableInitialValues(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new MutableState(Boolean.FALSE);
    }
}
