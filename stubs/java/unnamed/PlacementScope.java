// Stand-in for Compose's Placeable.PlacementScope: T rounds dp to pixels; j, h and l place a child.
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class PlacementScope {
    public abstract int T(float dp);
    public static void j(PlacementScope scope, Placeable placeable, int x, int y) {
        placeable.x = x;
        placeable.y = y;
    }
    public static void h(PlacementScope scope, Placeable placeable, int x, int y) {
        j(scope, placeable, x, y);
    }
    public static void l(PlacementScope scope, Placeable placeable, int x, int y, Function1 layerBlock) {
        j(scope, placeable, x, y);
    }
}
