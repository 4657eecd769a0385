package unnamed;

import kotlin.jvm.functions.Function0;

/** R8 lambda group: the lazily made serializers of ChannelHealth's enums (kind 8 channel, 9 outcome). */
public final class SerializerFactory implements Function0 {
    public final byte kind;

    public SerializerFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.kind == 8 ? ChannelType.Companion.serializer() : FetchOutcome.Companion.serializer();
    }
}
