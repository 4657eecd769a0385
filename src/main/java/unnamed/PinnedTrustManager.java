/*
 * A TLS trust manager for the client side of a connection. It accepts a server only when the first
 * certificate in the chain equals the one pinned certificate, and it refuses every
 * client-authentication check.
 */
package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import javax.net.ssl.X509TrustManager;

/** Trusts exactly one server certificate. */
public final class PinnedTrustManager implements X509TrustManager {
    public final X509Certificate pinned;

    public PinnedTrustManager(X509Certificate pinned) {
        this.pinned = pinned;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("no client certificates");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Only chain[0] is compared, using equals, and a null or empty chain is refused before any
        // indexing.
        if (chain == null || chain.length == 0 || !chain[0].equals(pinned)) {
            throw new CertificateException("certificate does not match the pinned one");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
