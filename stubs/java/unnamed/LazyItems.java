// Stand-in for foundation's LazyListScope: the items a lazy list's content adds, each with the content that shows it.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function3;
public final class LazyItems {
    final List<Object> items = new ArrayList<>();
    final List<Function3> contents = new ArrayList<>();

    public void items(List<?> values, Function3 content) {
        for (Object value : values) {
            items.add(value);
            contents.add(content);
        }
    }
}
