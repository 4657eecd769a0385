/*
 * Holds the arguments of one draw call and, when invoked with a composer, calls drawStateLayer
 * again with those same arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The selection handle composable's restart block: draws it again with the same arguments. */
public final class SliderDrawBlock implements Function2 {
    private final boolean enabled;
    private final HandleKind handle;
    private final TextSelectionState state;
    private final int changedFlags;

    public SliderDrawBlock(boolean enabled, HandleKind handle, TextSelectionState state, int changedFlags) {
        this.enabled = enabled;
        this.handle = handle;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bit 0 is set on the saved flags, as Compose restart blocks do, before updateChangedFlags
        // remaps them; the flags passed to invoke are not read.
        MessagingUtils.drawStateLayer(enabled, handle, state, (Composer) composer, KeyUtil.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
