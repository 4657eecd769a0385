package unnamed;

/** A half-open range [start, end). */
public final class Interval {
    public final Object start;
    public final Object end;

    public Interval(Object start, Object end) {
        this.start = start;
        this.end = end;
    }
}
