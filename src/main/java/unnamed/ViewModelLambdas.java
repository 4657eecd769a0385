// Suspend lambdas over a view model: a Worker uses a hop; a Toggle is switched on or off.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ViewModelLambdas implements Function2 {
    public final Object owner;
    public final Object value;
    public ViewModelLambdas(Worker owner, ArtifactRef hop, Continuation completion) {
        this.owner = owner;
        this.value = hop;
    }
    public ViewModelLambdas(Toggle owner, boolean enabled, Continuation completion) {
        this.owner = owner;
        this.value = enabled;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        if (owner instanceof Worker) ((Worker) owner).useHop((ArtifactRef) value);
        return Unit.INSTANCE;
    }
}
