package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for a Compose item-key function (Function1). */
public interface ItemMapper extends Function1 {
}
