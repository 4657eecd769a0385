package unnamed;

public final class Companion {
    /**
     * Always returns the same Pointer.INSTANCE codec.
     */
    public final SerialCodec serializer() {
        return Pointer.INSTANCE;
    }
}
