// Stand-in for Firebase's update notifier suspend lambdas; kind 2 sends one update.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class Notifier implements Function2 {
    public final Update update;
    public final byte kind;
    public Notifier(Update update, Continuation completion, byte kind) {
        this.update = update;
        this.kind = kind;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        return Unit.INSTANCE;
    }
}
