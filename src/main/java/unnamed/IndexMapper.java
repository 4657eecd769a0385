package unnamed;

import java.time.Duration;

import kotlin.jvm.functions.Function1;

/**
 * Merged one-argument lambdas; the kind picks the body (14: a match's group at an index; 4: a
 * client's timeouts set to the Duration it holds).
 */
public final class IndexMapper implements Function1, ClientConfigurer {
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

    @Override
    public final void configure(NetworkConfigBuilder builder) {
        if (kind != 4) {
            throw new UnsupportedOperationException("lambda kind " + kind);
        }
        Duration timeout = (Duration) receiver;
        builder.connectTimeout(timeout);
        builder.writeTimeout(timeout);
        builder.setReadTimeoutMillis((int) timeout.toMillis());
    }
}
