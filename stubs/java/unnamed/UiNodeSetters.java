package unnamed;

/** Stand-in for ComposeUiNode's setters, used as keys by Updater.set; they are ComposeSetter's instances with no flags. */
public final class UiNodeSetters {
    public static final ComposeSetter SET_MEASURE_POLICY = new ComposeSetter(-1);
    public static final ComposeSetter SET_LOCALS = new ComposeSetter(-1);
    public static final ComposeSetter SET_KEY_HASH = new ComposeSetter(-1);
    public static final ComposeSetter SET_MODIFIER = new ComposeSetter(-1);
}
