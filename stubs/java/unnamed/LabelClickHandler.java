package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for Compose foundation's context menu item click: runs the item's action only while it is enabled. */
public final class LabelClickHandler implements Function0 {
    public final byte kind;
    public final Function0 onClick;
    public final boolean enabled;

    public LabelClickHandler(byte kind, Function0 onClick, boolean enabled) {
        this.kind = kind;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        if (enabled) onClick.invoke();
        return UnitResult.INSTANCE;
    }
}
