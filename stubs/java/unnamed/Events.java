// Stand-in for the library call ValueHandler kind 5 makes on an event.
package unnamed;

public final class Events {
    private Events() {
    }

    public static void apply(Event event, int flags) {
    }
}
