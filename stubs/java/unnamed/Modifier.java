package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for Compose UI's Modifier: a chain that keeps the click handler and test tag given to it. */
public class Modifier {
    public final Modifier outer;
    final Function0 onClick;
    final String testTag;

    public Modifier(Modifier outer, Function0 onClick, String testTag) {
        this.outer = outer;
        this.onClick = onClick;
        this.testTag = testTag;
    }
}
