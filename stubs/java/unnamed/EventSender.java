// Stand-in for Google's data transport: with no Google servers, each event is encoded and dropped.
package unnamed;

public final class EventSender {
    public final Object endpoint;
    public final Encoding encoding;
    public final Logger encoder;
    public final Object sink;

    public EventSender(Object endpoint, Encoding encoding, Logger encoder, Object sink) {
        this.endpoint = endpoint;
        this.encoding = encoding;
        this.encoder = encoder;
        this.sink = sink;
    }

    public void send(TransportEvent event) {
        encoder.transform(event.payload.payload);
    }
}
