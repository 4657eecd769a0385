// The app's log sink: lines are appended, and core lines are logged with a priority from their tag.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Router {
    Priority CORE_PRIORITY = new Priority();
    void log(String line, String tag, Function1 priority);
    void append(String line);
}
