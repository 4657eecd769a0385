// Stand-in for the runtime's Updater (obfuscated name): C = set, z = reconcile.
package unnamed;

public final class v72 {
    public static void C(zi0 setter, Composer composer, Object value) {
        if (setter == nx1.c0) Updater.set(UiNodeSetters.SET_MODIFIER, composer, value);
    }

    public static void z(Composer composer) {
    }
}
