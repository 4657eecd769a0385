package unnamed;

import kotlin.Function;

/** Kotlin's Function marker under a renamed name. */
public interface FunctionMarker extends Function {
}
