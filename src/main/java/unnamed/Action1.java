package unnamed;

import kotlin.jvm.functions.Function1;

/** kotlin.jvm.functions.Function1 under its renamed name. */
public interface Action1 extends Function1 {
}
