package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The server picker's automatic item (kind 14): selects no server, then closes the picker. */
public final class ServerPickerLambdas implements Function0 {
    public final Function1 onServerSelected;
    public final Function0 onDone;
    public final byte kind;

    public ServerPickerLambdas(Function1 onServerSelected, Function0 onDone, byte kind) {
        this.onServerSelected = onServerSelected;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onServerSelected.invoke(null);
        onDone.invoke();
        return UnitResult.INSTANCE;
    }
}
