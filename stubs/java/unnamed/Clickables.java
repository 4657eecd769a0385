// Stand-in for Compose UI's semantics modifier: the node records the description the block gives as its tag.
package unnamed;

public final class Clickables {
    private Clickables() {
    }

    public static Modifier clickable(Modifier modifier, boolean mergeDescendants, Action properties) {
        return new Modifier(modifier, null, String.valueOf(properties.invoke()));
    }
}
