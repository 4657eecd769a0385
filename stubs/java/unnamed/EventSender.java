// Stand-in for Google's data transport: with no Google servers, each event is encoded and dropped.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class EventSender {
    public final Object endpoint;
    public final Encoding encoding;
    public final Function1 encoder;
    public final Object sink;

    public EventSender(Object endpoint, Encoding encoding, Function1 encoder, Object sink) {
        this.endpoint = endpoint;
        this.encoding = encoding;
        this.encoder = encoder;
        this.sink = sink;
    }

    public void send(TransportEvent event) {
        encoder.invoke(event.payload.payload);
    }
}
