package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.selects.SelectClause1;

/** kotlinx.coroutines' Deferred under its shrunk name: D is await, q is onAwait. */
public interface yy0 {
    Object D(Continuation continuation);

    SelectClause1 q();
}
