// Stand-in for Compose's Velocity: a packed velocity value.
package unnamed;

public final class Millis {
    public final long value;

    public Millis(long value) {
        this.value = value;
    }

    public static long sum(long first, long second) {
        return first + second;
    }
}
