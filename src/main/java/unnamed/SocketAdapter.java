/*
 * Contract for adapters that test whether they handle an SSLSocket and wrap it in a SocketHandle.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter
{
    boolean matchesSocket(SSLSocket sSLSocket);

    SocketHandle createAdapter(SSLSocket sSLSocket) throws NoSuchMethodException;
}
