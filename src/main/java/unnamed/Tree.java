package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/** The owner of the suspend process step that TreeContinuation resumes. */
public abstract class Tree {
    public abstract Object process(CoroutineScope scope, String key, List list, Object extra, Continuation continuation);
}
