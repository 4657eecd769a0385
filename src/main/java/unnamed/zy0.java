package unnamed;

public class zy0 extends p0 implements yy0 {
    @Override
    public final Object D(so0 continuation) {
        return o(continuation);
    }

    @Override
    public final ParsedBundle q() {
        return new ParsedBundle(this, rd2.c0, sd2.c0, null, (byte) 19);
    }

    public zy0(as0 context, boolean active) {
        super(context, active);
    }
}
