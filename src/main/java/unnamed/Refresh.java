// Suspend lambdas over a view model; kind 23: a ModeLoader previews with a function.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Refresh implements Function2 {
    public final ModeLoader owner;
    public final Function1 preview;
    public final byte kind;
    public Refresh(ModeLoader owner, Function1 preview, Continuation completion, byte kind) {
        this.owner = owner;
        this.preview = preview;
        this.kind = kind;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        owner.preview(preview);
        return Unit.INSTANCE;
    }
}
