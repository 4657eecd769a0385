// Stand-in for CameraX's suspend lambdas; kind 26: report a failed surface setup.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CoroutineLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final byte kind;
    public CoroutineLambda(Object first, Object second, Continuation completion, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        // Does nothing and returns Unit, unlike the suspend lambda, which runs its body.
        return Unit.INSTANCE;
    }
}
