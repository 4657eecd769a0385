package unnamed;

/** Stand-in for Compose's platform input connection. */
public interface Connection {
    void closeConnection();
}
