// Stand-in for a Compose node that hands values on to its sink b.
package unnamed;

public final class yi3 {
    public ValueSink b;
}
