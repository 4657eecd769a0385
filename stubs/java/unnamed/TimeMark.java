// Stand-in for a library time value in epoch milliseconds.
package unnamed;

public final class TimeMark {
    public final long millis;
    public TimeMark(long millis) {
        this.millis = millis;
    }
}
