package unnamed;

/** Stand-in for Compose foundation's ColumnScopeInstance. */
public final class ContentScope {
    public static final ContentScope instance = new ContentScope();
}
