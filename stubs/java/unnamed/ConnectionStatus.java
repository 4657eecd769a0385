// Stand-in for Play services' ConnectionResult: its error code, 0 on success.
package unnamed;

public final class ConnectionStatus {
    public final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }
}
