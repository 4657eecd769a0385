// Stand-in for OkHttp's Android SocketAdapter, made for a matching SSLSocket.
package unnamed;

public interface SocketHandle {
}
