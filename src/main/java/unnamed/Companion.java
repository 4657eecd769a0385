package unnamed;

import kotlinx.serialization.KSerializer;

public final class Companion {
    /**
     * Always returns the same PointerSerializer.INSTANCE codec.
     */
    public final KSerializer serializer() {
        return PointerSerializer.INSTANCE;
    }
}
