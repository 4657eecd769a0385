/*
 * A coroutine whose result can be awaited: each Deferred method forwards to AbstractCoroutine's
 * internal await, select-clause and completed-value accessors.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.selects.SelectClause1;

public class DeferredCoroutine extends AbstractCoroutine implements Deferred {
    @Override
    public final Object await(Continuation continuation) {
        return awaitInternal(continuation);
    }

    @Override
    public final SelectClause1 getOnAwait() {
        return getOnAwaitInternal();
    }

    @Override
    public final Object getCompleted() {
        return getCompletedInternal$kotlinx_coroutines_core();
    }

    public DeferredCoroutine(CoroutineContext context, boolean active) {
        // Passing true attaches this coroutine to the Job in the context; active false creates it
        // lazily, not yet started.
        super(context, true, active);
    }
}
