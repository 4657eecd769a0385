package unnamed;

import kotlin.jvm.functions.Function3;

/** Stand-in for a composable lambda taking one argument besides the composer and flags. */
public interface RingHandler extends Function3 {
}
