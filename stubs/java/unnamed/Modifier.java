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

    /** Compose's then: this chain with [other]'s elements added outside it. */
    public Modifier merge(Modifier other) {
        java.util.ArrayDeque<Modifier> elements = new java.util.ArrayDeque<>();
        for (Modifier m = other; m != null; m = m.outer) {
            elements.push(m);
        }
        Modifier result = this;
        while (!elements.isEmpty()) {
            Modifier m = elements.pop();
            result = new Modifier(result, m.onClick, m.testTag);
        }
        return result;
    }
}
