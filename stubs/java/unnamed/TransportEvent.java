// Stand-in for Google's data transport event: a payload and its product id.
package unnamed;

public final class TransportEvent {
    public final PayloadWrapper payload;
    public final ProductIdWrapper product;

    public TransportEvent(PayloadWrapper payload, ProductIdWrapper product) {
        this.payload = payload;
        this.product = product;
    }
}
