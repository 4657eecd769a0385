// Suspend lambdas over a view model; kind 1: a Worker shows a hop's details.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class Callback implements Function2 {
    public final Worker owner;
    public final ArtifactRef hop;
    public final byte kind;
    public Callback(Worker owner, ArtifactRef hop, Continuation completion, byte kind) {
        this.owner = owner;
        this.hop = hop;
        this.kind = kind;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        owner.showHop(hop);
        return Unit.INSTANCE;
    }
}
