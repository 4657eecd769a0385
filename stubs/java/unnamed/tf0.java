// Stand-in for Compose's Color: the packed colour value.
package unnamed;

public final class tf0 {
    /** Unspecified. */
    public static final long f = 0L;
    public final long a;
    public tf0(long a) {
        this.a = a;
    }
}
