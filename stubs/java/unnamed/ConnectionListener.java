// Stand-in for Play services' connection-status callback.
package unnamed;

public interface ConnectionListener {
    void onStateChange(ConnectionStatus status);
}
