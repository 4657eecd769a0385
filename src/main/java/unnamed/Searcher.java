// A suspend search a job runs or hands back as its result.
package unnamed;

import kotlin.coroutines.Continuation;

public interface Searcher {
    Object search(Continuation continuation);
}
