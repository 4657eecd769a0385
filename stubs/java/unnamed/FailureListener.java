// Stand-in for Play services' connection-failed listener.
package unnamed;

public interface FailureListener {
    void onFailure(ConnectionStatus status);
}
