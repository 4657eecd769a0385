package unnamed;

/** Stand-in for rememberComposableLambda and the clickable modifier. */
public final class ComposableLambdas {
    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return new ComposableLambda(block);
    }

    public static Modifier clickable(Modifier modifier, boolean enabled, String label, Role role, Action onClick, int mask) {
        return new Modifier(modifier, onClick, null);
    }
}
