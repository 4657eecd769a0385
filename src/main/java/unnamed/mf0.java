// Kotlin's Iterable.distinct under its obfuscated name.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class mf0 {
    public static List b1(Iterable elements) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object element : elements) set.add(element);
        return new ArrayList(set);
    }
}
