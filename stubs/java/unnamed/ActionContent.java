package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose foundation's context menu popup content: runs the menu's builder with the menu colors. */
public final class ActionContent implements RingHandler {
    public final Function1 action;
    public final CardColors colors;
    public final byte kind;

    public ActionContent(Function1 action, CardColors colors, byte kind) {
        this.action = action;
        this.colors = colors;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        action.invoke(colors);
        return UnitResult.INSTANCE;
    }
}
