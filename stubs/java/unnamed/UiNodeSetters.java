package unnamed;

/** Stand-in for ComposeUiNode's setters, used as keys by Updater.set. */
public final class UiNodeSetters {
    public static final Object SET_MEASURE_POLICY = new Object();
    public static final Object SET_LOCALS = new Object();
    public static final Object SET_KEY_HASH = new Object();
    public static final Object SET_MODIFIER = new Object();
}
