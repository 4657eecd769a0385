package unnamed;

/** Stand-in for a library's composable-lambda singleton: empty content. */
public final class ScopeUtil {
    public static final ComposableLambda primaryContent = new ComposableLambda((kotlin.jvm.functions.Function2) (composer, changed) -> kotlin.Unit.INSTANCE);
}
