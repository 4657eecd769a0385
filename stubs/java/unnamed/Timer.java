// Stand-in for the Compose scroll holder that TimedDelayCoroutine dispatches through.
package unnamed;

public final class Timer {
    public final ScrollConnector connector = new ScrollConnector();
}
