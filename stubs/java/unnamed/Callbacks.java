// Stand-in for a completion handler that does nothing.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Callbacks {
    public static final Function1 NO_OP = cause -> Unit.INSTANCE;
}
