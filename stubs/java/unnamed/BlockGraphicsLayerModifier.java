// Stand-in for Compose's graphics-layer node: its layer block.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class BlockGraphicsLayerModifier {
    public Function1 C0;
}
