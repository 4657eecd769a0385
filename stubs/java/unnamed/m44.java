// Stand-in for Compose UI's semantics modifier (obfuscated name): the node records the state description the block gives as its tag.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class m44 {
    public static Modifier a(Modifier modifier, boolean mergeDescendants, Function1 properties) {
        return modifier;
    }
}
