// Stand-in for Compose UI's semantics modifier: the stand-in node tree keeps no semantics, so the modifier comes back as it is.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SemanticsModifiers {
    public static Modifier a(Modifier modifier, boolean mergeDescendants, Function1 properties) {
        return modifier;
    }
}
