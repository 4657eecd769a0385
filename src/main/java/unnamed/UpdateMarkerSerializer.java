package unnamed;

public final class UpdateMarkerSerializer implements Codec {
    public static final UpdateMarkerSerializer INSTANCE = new UpdateMarkerSerializer();
    private static final Descriptor descriptor;

    static {
        // Element indices 0 and 1 must keep the order used by childSerializers, serialize and
        // deserialize.
        DescriptorBuilder serialDesc = new DescriptorBuilder("app.jalvevex.vpn.UpdateReconnect.Marker", INSTANCE, 2);
        serialDesc.addElement("version_code", false);
        serialDesc.addElement("at", false);
        descriptor = serialDesc;
    }

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{IntCodec.INSTANCE, LongCodec.INSTANCE};
    }

    @Override
    public final void serialize(ScopeUtil encoder, Object value) {
        UpdateMarker self = (UpdateMarker) value;
        // Throws on a null value before anything is written.
        self.getClass();
        Descriptor descriptor = UpdateMarkerSerializer.descriptor;
        ScopeUtil structure = encoder.beginStructure(descriptor);
        structure.encodeIntElement(0, self.versionCode, descriptor);
        structure.encodeLongElement(descriptor, 1, self.at);
        structure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Descriptor descriptor = UpdateMarkerSerializer.descriptor;
        StructureDecoder structure = decoder.beginStructure(descriptor);
        boolean decoding = true;
        long at = 0L;
        // Bit 1 marks version_code and bit 2 marks at as read; both present gives 3.
        int bitMask0 = 0;
        int versionCode = 0;
        while (decoding) {
            int index = structure.decodeElementIndex(descriptor);
            // An index of -1 ends the structure.
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                versionCode = structure.decodeIntElement(descriptor, 0);
                bitMask0 |= 1;
            } else if (index == 1) {
                at = structure.decodeLongElement(descriptor, 1);
                bitMask0 |= 2;
            } else {
                // An unknown index stops decoding and returns null instead of a marker.
                Logger2.unknownField(index);
                return null;
            }
        }
        structure.endStructure(descriptor);
        return new UpdateMarker(bitMask0, versionCode, at);
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }
}
