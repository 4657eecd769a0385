package unnamed;

/** The diagnostics screen's saveable initial values: kind 25 is the log's expanded state, collapsed at first. */
public final class EmptyClock implements fq1 {
    public final byte kind;

    public EmptyClock(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        return new MutableState(Boolean.FALSE);
    }
}
