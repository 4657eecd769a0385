// The trace result when the endpoint can't be read: no country.
package unnamed;

public final class Fallbacks {
    public static final TraceResult DEFAULT = new TraceResult(null);
}
