// Stand-in for Firebase's transport encoder (R8 lambda group, kind 26): the record as text bytes.
package unnamed;

import java.nio.charset.StandardCharsets;
import kotlin.jvm.functions.Function1;

public final class TransportTransformer implements Function1 {
    public final byte kind;

    public TransportTransformer(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return String.valueOf(value).getBytes(StandardCharsets.UTF_8);
    }
}
