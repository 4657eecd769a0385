package unnamed;

/** Stand-in for the Compose runtime's CompositionLocalMap. */
public final class CompositionLocalMap {
    public static final CompositionLocalMap EMPTY = new CompositionLocalMap();
}
