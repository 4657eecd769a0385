// Stand-in for the Compose runtime's ComposableLambdaImpl: a keyed composable block run with a composer.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaImpl implements Function2 {
    public final int key;
    public final boolean tracked;
    public final ComposableLambda lambda;

    public ComposableLambdaImpl(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.lambda = new ComposableLambda(block);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return lambda.invoke((Composer) composer, (Integer) changed);
    }
}
