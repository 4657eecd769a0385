// Stand-in for a Compose restart lambda; kind 6 composes the bottom sheet drag handle again.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class RestartLambda implements Function2 {
    public final RingHandler content;
    public final int changed;
    public final byte kind;

    public RestartLambda(RingHandler content, int changed, byte kind) {
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        BottomSheetDefaults.BottomSheetDragHandle(content, (Composer) composer, changed | 1);
        return UnitResult.INSTANCE;
    }
}
