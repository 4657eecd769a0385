package unnamed;

import kotlin.jvm.functions.Function0;

/** A function of no arguments: kotlin's Function0 under the name the code uses. */
public interface Clock extends Function0<Object> {
}
