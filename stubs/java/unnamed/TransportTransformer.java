// Stand-in for Firebase's transport encoder (R8 lambda group, kind 26): the record as text bytes.
package unnamed;

import java.nio.charset.StandardCharsets;

public final class TransportTransformer implements Logger {
    public final byte kind;

    public TransportTransformer(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object transform(Object value) {
        return String.valueOf(value).getBytes(StandardCharsets.UTF_8);
    }
}
