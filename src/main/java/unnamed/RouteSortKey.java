package unnamed;

import java.util.Locale;
import kotlin.jvm.functions.Function1;

/** R8 lambda group: a sort key of a route (kind 8: its name, case folded). */
public final class RouteSortKey implements Function1 {
    public final byte kind;

    public RouteSortKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object route) {
        return ((RouteSpec) route).name.toLowerCase(Locale.ROOT);
    }
}
