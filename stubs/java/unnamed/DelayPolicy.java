// Stand-in for Compose's ScrollingLogic: a fling with no animation leaves all of its velocity.
package unnamed;

public class DelayPolicy {
    public final ScrollConnector connector = new ScrollConnector();

    public Millis delay(long velocity) {
        return new Millis(velocity);
    }
}
