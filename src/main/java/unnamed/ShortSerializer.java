package unnamed;

/**
 * Stateless singleton; serialize accepts any Number and narrows it to short, so out-of-range
 * values wrap.
 */
public final class ShortSerializer implements ValueSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Short", PrimitiveKinds.SHORT);

    @Override
    public final void serialize(ScopeUtil encoder, Object value) {
        encoder.encodeShort(((Number) value).shortValue());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decoder.decodeShort();
    }

    @Override
    public final DescriptorInfo getDescriptor() {
        return DESCRIPTOR;
    }
}
