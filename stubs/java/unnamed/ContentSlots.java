package unnamed;

/** Stand-in for a library's composable-lambda singleton: empty content. */
public final class ContentSlots {
    public static final ComposableLambda secondaryContent = new ComposableLambda((kotlin.jvm.functions.Function2) (composer, changed) -> kotlin.Unit.INSTANCE);
}
