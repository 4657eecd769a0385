// Stand-in for Compose's merged draw lambdas; kind 12 runs a cache-draw node's build block.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DrawRunner implements Function0 {
    public final DrawNode node;
    public final DrawState state;
    public final byte kind;

    public DrawRunner(DrawNode node, DrawState state, byte kind) {
        this.node = node;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        node.action.invoke(state);
        return UnitResult.INSTANCE;
    }
}
