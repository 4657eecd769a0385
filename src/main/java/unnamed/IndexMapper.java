package unnamed;

import kotlin.jvm.functions.Function1;

/** Merged one-argument lambdas; the kind picks the body (14: a match's group at an index). */
public final class IndexMapper implements Function1 {
    public final Object receiver;
    public final byte kind;

    public IndexMapper(Object receiver, byte kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 14:
                return ((MatchResultList) receiver).matchedGroup((Integer) value);
            default:
                throw new UnsupportedOperationException("lambda kind " + kind);
        }
    }
}
