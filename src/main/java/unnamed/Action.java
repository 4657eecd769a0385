package unnamed;

import kotlin.jvm.functions.Function0;

/** kotlin.jvm.functions.Function0 under its renamed name. */
public interface Action extends Function0 {
}
