// kotlin.jvm.internal.Intrinsics under its obfuscated name: Q = lateinit property not set, g = equals.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class fc2 {
    public static void Q(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean g(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
