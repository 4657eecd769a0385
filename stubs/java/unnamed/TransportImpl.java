// Stand-in for Google's data transport factory: its encodings, destination and sink.
package unnamed;

import java.util.Set;

public final class TransportImpl implements TransportFactory {
    public final Set supportedEncodings;
    public final Object endpoint;
    public final Object transformer;

    public TransportImpl(Set supportedEncodings, Object endpoint, Object transformer) {
        this.supportedEncodings = supportedEncodings;
        this.endpoint = endpoint;
        this.transformer = transformer;
    }
}
