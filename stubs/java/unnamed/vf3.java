// Stand-in for Compose's Placeable.PlacementScope: T rounds dp to pixels; j, h and l place a child.
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class vf3 {
    public abstract int T(float dp);
    public static void j(vf3 scope, wf3 placeable, int x, int y) {
        placeable.x = x;
        placeable.y = y;
    }
    public static void h(vf3 scope, wf3 placeable, int x, int y) {
        j(scope, placeable, x, y);
    }
    public static void l(vf3 scope, wf3 placeable, int x, int y, Function1 layerBlock) {
        j(scope, placeable, x, y);
    }
}
