// Stand-in for R8 outlines of Compose code: k a group-wrapped stringResource, v the set-hash step of a node, g a PathBuilder that starts with moveTo.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class xr0 {
    public static String k(Composer composer, int key, int id, Composer composer1, boolean unused) {
        return StringResources.stringResource(composer, key, id, composer1, unused);
    }

    public static void v(int keyHash, Composer composer, Function2 setter, Composer composer1) {
    }

    public static PathBuilder g(float x, float y) {
        PathBuilder path = new PathBuilder((byte) 1);
        path.moveTo(x, y);
        return path;
    }
}
