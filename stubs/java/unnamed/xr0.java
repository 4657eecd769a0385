// Stand-in for R8 outlines of Compose code (obfuscated name): k a group-wrapped stringResource, v the set-hash step of a node, g a PathBuilder that starts with moveTo.
package unnamed;

public final class xr0 {
    public static String k(xr1 composer, int key, int id, xr1 composer1, boolean unused) {
        return StringResources.stringResource((Composer) composer, key, id, (Composer) composer1, unused);
    }

    public static void v(int keyHash, xr1 composer, zi0 setter, xr1 composer1) {
    }

    public static PathBuilder g(float x, float y) {
        PathBuilder path = new PathBuilder((byte) 1);
        path.moveTo(x, y);
        return path;
    }
}
