package unnamed;

import java.util.Locale;
import kotlin.jvm.functions.Function1;

/** Merged Function1 lambdas; kind 13: is null (filterNotNull drops what it holds true for); kind 25: one byte as two lowercase hex digits. */
public final class RequestMarker implements Function1 {
    private final byte kind;

    public RequestMarker(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 13) return value == null;
        return String.format(Locale.ROOT, "%02x", (Byte) value);
    }
}
