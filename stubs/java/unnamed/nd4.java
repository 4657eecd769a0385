// Stand-in for a Compose wrapper around a runner function.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class nd4 {
    public final Function1 runner;
    public nd4(Function1 runner) {
        this.runner = runner;
    }
}
