// The view model that previews with a function (Refresh kind 23) and submits a result (Job kind 10).
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ModeLoader {
    void preview(Function1 preview);
    void submit(String result);
}
