package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Stand-in for the Compose runtime's composable lambda: holds a block and runs it with a composer. */
public final class ComposableLambda {
    public final Object block;

    public ComposableLambda(Object block) {
        this.block = block;
    }

    public final Object invoke(Composer composer, int changed) {
        return block instanceof Function3 ? ((Function3) block).invoke(null, composer, changed) : ((Function2) block).invoke(composer, changed);
    }
}
