package unnamed;

import kotlin.jvm.functions.Function1;

/** A function of one argument: kotlin's Function1 under the name the code uses. */
public interface Logger extends Function1<Object, Object> {
}
