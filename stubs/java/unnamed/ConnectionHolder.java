package unnamed;

/** Stand-in for Compose's holder of one input connection. */
public class ConnectionHolder {
    public Connection connection;
}
