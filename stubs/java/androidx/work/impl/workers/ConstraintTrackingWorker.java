// Stand-in for WorkManager's ConstraintTrackingWorker: the step that runs its delegate while the constraints hold.
package androidx.work.impl.workers;

import kotlin.coroutines.Continuation;
import unnamed.ConstraintMonitor;
import unnamed.DelegateWorker;
import unnamed.WorkDefinition;

public final class ConstraintTrackingWorker {
    public Object f(DelegateWorker delegate, ConstraintMonitor monitor, WorkDefinition definition, Object continuation) {
        return delegate.runWhile(monitor, definition, (Continuation) continuation);
    }
}
