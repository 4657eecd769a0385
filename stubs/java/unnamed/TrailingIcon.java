package unnamed;

import kotlin.jvm.functions.Function3;

/** Stand-in for a composable icon lambda taking its color, the composer and flags. */
public interface TrailingIcon extends Function3 {
}
