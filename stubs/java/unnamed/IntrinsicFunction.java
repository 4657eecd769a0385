// Stand-in for Compose's intrinsic measure function: (measurable, size) -> size.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface IntrinsicFunction extends Function2 {
}
