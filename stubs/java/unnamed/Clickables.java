// Stand-in for Compose UI's semantics modifier: the node records the description the block gives as its tag.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Clickables {
    private Clickables() {
    }

    public static Modifier clickable(Modifier modifier, boolean mergeDescendants, Function0 properties) {
        return new Modifier(modifier, null, String.valueOf(properties.invoke()));
    }
}
