package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * A singleton KSerializer for short values that reuses the descriptor of the library's built-in
 * short serializer.
 */
public final class ShortSerializer implements KSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final SerialDescriptor DESCRIPTOR = kotlinx.serialization.internal.ShortSerializer.INSTANCE.getDescriptor();

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any Number is accepted and narrowed to short. For example, 40000 is encoded as -25536.
        encoder.encodeShort(((Number) value).shortValue());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The decoded short comes back boxed as a Short.
        return decoder.decodeShort();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
