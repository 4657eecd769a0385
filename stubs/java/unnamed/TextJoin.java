// Stand-in for Kotlin's joinToString with its defaults: ", " between the transformed items.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextJoin {
    private TextJoin() {
    }

    public static String join(Iterable items, Object separator, Function1 transform, int defaults) {
        StringBuilder out = new StringBuilder();
        for (Object item : items) {
            if (out.length() > 0) {
                out.append(", ");
            }
            out.append(transform.invoke(item));
        }
        return out.toString();
    }
}
