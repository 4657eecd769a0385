// Stand-in for Compose's CacheDrawScope: the build block sets the draw result through onDraw.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DrawState {
    public DrawModifier owner;
    public Result value;

    public Result onDraw(Function1 block) {
        value = new Result(block);
        return value;
    }

    /** Compose's DrawResult. */
    public static final class Result {
        public final Object block;

        public Result(Object block) {
            this.block = block;
        }
    }
}
