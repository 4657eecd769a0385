// Stand-in for the factory of settable futures.
package unnamed;

public final class Results {
    private Results() {
    }

    /** A settable future; [fallback] is the value it is first expected to take, set by its callback. */
    public static SettableResult create(Object fallback) {
        return new SettableResult();
    }
}
