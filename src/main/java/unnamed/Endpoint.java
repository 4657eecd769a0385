package unnamed;

/** A host and port to dial. */
public final class Endpoint {
    public final int port;
    public final String host;

    public Endpoint(int port, String host) {
        this.port = port;
        this.host = host;
    }
}
