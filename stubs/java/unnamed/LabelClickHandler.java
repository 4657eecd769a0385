package unnamed;

/** Stand-in for Compose foundation's context menu item click: runs the item's action only while it is enabled. */
public final class LabelClickHandler implements Clock {
    public final byte kind;
    public final Clock onClick;
    public final boolean enabled;

    public LabelClickHandler(byte kind, Clock onClick, boolean enabled) {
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
