/*
 * Resumes a DispatchedContinuation with a stored outcome when the scheduler runs it as a Task.
 * Subclasses supply delegate() and takeState(); run installs the coroutine's thread context, turns
 * the state into success or failure through extractException and unboxResult, resumes the wrapped
 * continuation and restores the context. Throwables escaping that work go to the context's
 * exception handler instead of the scheduler.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.scheduling.Task;

public abstract class ResumeTask extends Task {
    /**
     * Only 1 and 2 make run check the context's Job before delivering a success.
     */
    public int mode;

    public ResumeTask(int i) {
        super(0L, false);
        this.mode = i;
    }

    /**
     * Called just before the continuation is resumed with the job's cancellation; does nothing
     * unless overridden.
     */
    public void onCancelled(CancellationException cancellationException) {}

    public abstract Continuation delegate();

    /**
     * Only a CompletedExceptionally carries an error; any other state, including null, counts as
     * success.
     */
    public Throwable extractException(Object state) {
        CompletedExceptionally failed = state instanceof CompletedExceptionally ? (CompletedExceptionally) state : null;
        if (failed != null) {
            return failed.cause;
        }
        return null;
    }

    /**
     * Identity here; an override converts the stored state into the value delivered on success.
     */
    public Object unboxResult(Object state) {
        return state;
    }

    /**
     * Read once per run; its result decides between success and failure.
     */
    public abstract Object takeState();

    /**
     * Reached for any throwable other than DispatchException that escapes run. It is reported to the
     * context's exception handler, not rethrown.
     */
    public final void handleFatalException(Throwable e) {
        CoroutinesInternalError causeException = new CoroutinesInternalError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", e);
        CoroutineExceptionHandlerKt.handleCoroutineException(delegate().getContext(), causeException);
    }

    @Override
    public final void run() {
        try {
            // keeps the checked DispatchException catchable below
            if (false) {
                throw (DispatchException) null;
            }
            // delegate() must be a DispatchedContinuation; otherwise the ClassCastException ends
            // in handleFatalException.
            Continuation delegate = delegate();
            delegate.getClass();
            DispatchedContinuation coroutine = (DispatchedContinuation) delegate;
            Continuation delegateCont = coroutine.continuation;
            Object state = coroutine.countOrElement;
            CoroutineContext context = delegateCont.getContext();
            // Installs countOrElement into the thread's context elements; oldState is what
            // restoreThreadContext later puts back.
            Object oldState = ThreadContextKt.updateThreadContext(context, state);
            Symbol noChange = ThreadContextKt.NO_THREAD_ELEMENTS;
            Job job = null;
            UndispatchedCoroutine undispatchedCompletion;
            // With elements installed, an UndispatchedCoroutine in the chain may take over: the
            // restore below is skipped only when its clearThreadContext returns false.
            if (oldState != noChange) {
                undispatchedCompletion = CoroutineContextKt.updateUndispatchedCompletion(delegateCont, context, oldState);
            } else {
                undispatchedCompletion = null;
            }
            try {
                CoroutineContext delegateContext = delegateCont.getContext();
                Object selectedState = takeState();
                Throwable exception = extractException(selectedState);
                // The Job is consulted only on success, so a stored exception is delivered even
                // when the job is cancelled.
                if (exception == null) {
                    int i = this.mode;
                    if (i == 1 || i == 2) {
                        job = (Job) delegateContext.get(Job.Key);
                    }
                }
                // An inactive job overrides a successful state: in mode 1, a state "ok" with a
                // cancelled job resumes with the CancellationException, not "ok".
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    onCancelled(cancellationException);
                    delegateCont.resumeWith(ResultKt.createFailure(cancellationException));
                } else if (exception != null) {
                    delegateCont.resumeWith(new Result.Failure(exception));
                } else {
                    delegateCont.resumeWith(unboxResult(selectedState));
                }
            } catch (Throwable th) {
                // Restores the context on the throwing path too, so the worker thread does not
                // keep the coroutine's elements.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldState);
                }
                throw th;
            }
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                ThreadContextKt.restoreThreadContext(context, oldState);
            }
        } catch (DispatchException e) {
            // A DispatchException is reported with its wrapped cause, not as a fatal error.
            CoroutineExceptionHandlerKt.handleCoroutineException(delegate().getContext(), e.getCause());
        } catch (Throwable th) {
            handleFatalException(th);
        }
    }
}
