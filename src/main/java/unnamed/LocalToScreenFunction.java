/*
 * Adapts a one-argument callback that takes a TransformMatrix and rewrites its float array in
 * place through the node's current coordinates. The array changes only when those coordinates are
 * non-null and attached. The callback always returns UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LocalToScreenFunction extends AdaptedFunction implements Function1 {
    public final TextInputNode adapter;

    public LocalToScreenFunction(TextInputNode node) {
        // Passes arity 1 and the name and signature strings up to AdaptedFunction.
        super(1, Execute.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
        this.adapter = node;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float[] fArr = ((TransformMatrix) obj).values;
        NodeCoordinates coordinates = (NodeCoordinates) this.adapter.coordinates.getValue();
        if (coordinates != null) {
            if (!coordinates.isAttached()) {
                coordinates = null;
            }
            if (coordinates != null) {
                coordinates.transformToScreen(fArr);
            }
        }
        return UnitResult.INSTANCE;
    }
}
