// Stand-in for Compose's merged placement lambdas; kind 7 places the child at the origin.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    public final PlacedChild child;
    public final byte kind;

    public PlacementLambda(PlacedChild child, byte kind) {
        this.child = child;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object placementScope) {
        child.placeAt(0, 0);
        return UnitResult.INSTANCE;
    }
}
