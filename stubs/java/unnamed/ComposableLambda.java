package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Stand-in for the Compose runtime's composable lambda: holds a block and runs it with a composer. */
public final class ComposableLambda {
    public Object block;

    public ComposableLambda(Object block) {
        this.block = block;
    }

    /** Runs a content lambda that takes a scope (a column's, a scaffold's padding) with that scope. */
    public final Object invoke(Object scope, Composer composer, int changed) {
        return block instanceof Function3 ? ((Function3) block).invoke(scope, composer, changed) : ((Function2) block).invoke(composer, changed);
    }

    public final Object invoke(Composer composer, int changed) {
        return block instanceof Function3 ? ((Function3) block).invoke(null, composer, changed) : ((Function2) block).invoke(composer, changed);
    }
}
