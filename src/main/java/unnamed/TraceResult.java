// The country the trace endpoint saw the request come from.
package unnamed;

public final class TraceResult {
    public final String countryCode;
    public TraceResult(String countryCode) {
        this.countryCode = countryCode;
    }
}
