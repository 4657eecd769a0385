package unnamed;

/** Stand-in for Compose's registry of open input connections. */
public class ConnectionRegistry {
    public final Object lock = new Object();
    public boolean closed;
    public final ObjectVector entries = new ObjectVector();
}
