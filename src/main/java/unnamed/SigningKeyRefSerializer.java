package unnamed;

public final class SigningKeyRefSerializer implements StructSerializer {
    public static final SigningKeyRefSerializer INSTANCE = new SigningKeyRefSerializer();
    private static final TypeDescriptor descriptor;

    static {
        // Element indexes 0 and 1 come from this addElement order. childSerializers, serialize and
        // deserialize all rely on kid being 0 and public being 1.
        GeneratedTypeDescriptor generated = new GeneratedTypeDescriptor("app.jalvevex.config.SigningKeyRef", INSTANCE, 2);
        generated.addElement("kid", false);
        generated.addElement("public", false);
        descriptor = generated;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // Must match the descriptor order: an int for kid, then a string for public.
        return new ValueSerializer[]{IntValueSerializer.INSTANCE, StringValueSerializer.INSTANCE};
    }

    @Override
    public final void serialize(ScopeUtil scopeUtil, Object obj) {
        SigningKeyRef value = (SigningKeyRef) obj;
        value.getClass();
        TypeDescriptor descriptor = SigningKeyRefSerializer.descriptor;
        ScopeUtil structure = scopeUtil.beginStructure(descriptor);
        structure.encodeIntElement(0, value.kid, descriptor);
        structure.encodeStringElement(descriptor, 1, value.publicKey);
        structure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(ValueDecoder valueDecoder) {
        TypeDescriptor descriptor = SigningKeyRefSerializer.descriptor;
        StructDecoder decoder = valueDecoder.beginStructure(descriptor);
        boolean z = true;
        // Collects one bit per element read: 1 for kid, 2 for public. The constructor gets this
        // mask. An element that never arrives leaves its field as 0 or null.
        int i = 0;
        int iT = 0;
        String strT = null;
        while (z) {
            int iI = decoder.decodeElementIndex(descriptor);
            // An index of -1 means there are no more elements.
            if (iI == -1) {
                z = false;
            } else if (iI == 0) {
                iT = decoder.decodeIntElement(descriptor, 0);
                i |= 1;
            } else if (iI == 1) {
                strT = decoder.decodeStringElement(descriptor, 1);
                i |= 2;
            } else {
                // Any index other than 0 or 1 goes to unknownIndex. If that returns, the result is
                // null.
                SerializerErrors.unknownIndex(iI);
                return null;
            }
        }
        decoder.endStructure(descriptor);
        return new SigningKeyRef(i, iT, strT);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
