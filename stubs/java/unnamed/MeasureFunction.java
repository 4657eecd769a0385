package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for SubcomposeLayout's measure policy: invoked with (SubcomposeScope, constraints). */
public interface MeasureFunction extends Function2 {
}
