/*
 * One class serves two lambdas, chosen by kind. configure sends the builder through invoke, so
 * kind 4 applies the held Duration to the connect, write and read timeouts. Kind 14 returns a
 * group from the held match list.
 */
package unnamed;

import java.time.Duration;

import kotlin.jvm.functions.Function1;

/**
 * Merged one-argument lambdas; the kind picks the body (4: HTTP client settings with the receiver as timeouts, 14: a
 * match's group at an index).
 */
public final class IndexMapper implements Function1, ClientConfigurer {
    public final Object receiver;
    public final byte kind;

    public IndexMapper(Object receiver, byte kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final void configure(NetworkConfigBuilder builder) {
        invoke(builder);
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 4: {
                Duration timeout = (Duration) receiver;
                NetworkConfigBuilder builder = (NetworkConfigBuilder) value;
                builder.connectTimeout(timeout);
                builder.writeTimeout(timeout);
                // The read timeout is set as milliseconds cast to int, so a duration above
                // Integer.MAX_VALUE milliseconds (about 24.8 days) wraps around.
                builder.setReadTimeoutMillis((int) timeout.toMillis());
                return kotlin.Unit.INSTANCE;
            }
            case 14:
                return ((MatchResultList) receiver).matchedGroup((Integer) value);
            // Any other kind fails here, and so does configure on an instance whose kind is not 4.
            default:
                throw new UnsupportedOperationException("lambda kind " + kind);
        }
    }
}
