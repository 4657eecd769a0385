// Stand-in for Firebase's delivery-metrics extension: the payload it wraps.
package unnamed;

public final class PayloadWrapper {
    public final BigQueryPayload payload;

    public PayloadWrapper(BigQueryPayload payload) {
        this.payload = payload;
    }
}
