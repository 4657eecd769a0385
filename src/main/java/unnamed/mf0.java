// Kotlin's Iterable.distinct (b1), sortedWith (c1) and joinToString (S0) under their obfuscated name.
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class mf0 {
    public static List b1(Iterable elements) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object element : elements) set.add(element);
        return new ArrayList(set);
    }

    public static List c1(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static String S0(Iterable items, String separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix != null ? prefix : "", postfix != null ? postfix : "", -1, "...", transform);
    }
}
