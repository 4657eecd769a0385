// Stand-in for the runtime's Updater (obfuscated name): C = set, z = reconcile.
package unnamed;

public final class v72 {
    public static void C(zi0 setter, xr1 composer, Object value) {
        if (setter == nx1.c0) Updater.set(UiNodeSetters.SET_MODIFIER, (Composer) composer, value);
    }

    public static void z(xr1 composer) {
    }
}
