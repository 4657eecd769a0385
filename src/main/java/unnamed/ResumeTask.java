package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Dispatched task that resumes delegate() with the state from takeState(). The state is delivered
 * as a cancellation, a failure, or a value.
 */
public abstract class ResumeTask extends ScheduledTask {
    public int mode;

    public ResumeTask(int i) {
        super(0L, false);
        this.mode = i;
    }

    public void onCancelled(CancellationException cancellationException) {}

    public abstract Continuation delegate();

    /**
     * Only an ExceptionalState carries an error; any other state, including null, counts as
     * success.
     */
    public Throwable extractException(Object state) {
        ExceptionalState failed = state instanceof ExceptionalState ? (ExceptionalState) state : null;
        if (failed != null) {
            return failed.error;
        }
        return null;
    }

    /**
     * By default the state passes through unchanged.
     */
    public Object unboxResult(Object state) {
        return state;
    }

    public abstract Object takeState();

    /**
     * Reached for any throwable other than DispatchFailure that escapes run. It is reported to the
     * context's exception handler, not rethrown.
     */
    public final void handleFatalException(Throwable e) {
        FatalTaskError causeException = new FatalTaskError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", e);
        CharCheck.handleException(delegate().getContext(), causeException);
    }

    @Override
    public final void run() {
        try {
            // keeps the checked DispatchFailure catchable below
            if (false) {
                throw (DispatchFailure) null;
            }
            Continuation delegate = delegate();
            delegate.getClass();
            ResumableContinuation coroutine = (ResumableContinuation) delegate;
            Continuation delegateCont = coroutine.continuation;
            Object state = coroutine.threadState;
            ExecutionContext context = delegateCont.getContext();
            // Installs the coroutine's thread state; oldState is what must be restored afterwards.
            Object oldState = ThreadContextSupport.update(context, state);
            Marker noChange = ThreadContextSupport.NO_CHANGE;
            WorkHandle job = null;
            UndispatchedCompletion undispatchedCompletion;
            // Completion bookkeeping is prepared only when the thread context actually changed.
            if (oldState != noChange) {
                undispatchedCompletion = UndispatchedSupport.prepare(delegateCont, context, oldState);
            } else {
                undispatchedCompletion = null;
            }
            try {
                ExecutionContext delegateContext = delegateCont.getContext();
                Object selectedState = takeState();
                Throwable exception = extractException(selectedState);
                if (exception == null) {
                    int i = this.mode;
                    // The job is looked up only for modes 1 and 2, and only on success. A failed
                    // state is delivered as is, even if the job was cancelled.
                    if (i == 1 || i == 2) {
                        job = (WorkHandle) delegateContext.get(ContextKeys.JOB);
                    }
                }
                // An inactive job takes precedence over the value: onCancelled sees the job's
                // CancellationException first, and then the delegate is resumed with it.
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    onCancelled(cancellationException);
                    delegateCont.resumeWith(ResultKt.createFailure(cancellationException));
                } else if (exception != null) {
                    delegateCont.resumeWith(new FailureResult(exception));
                } else {
                    delegateCont.resumeWith(unboxResult(selectedState));
                }
            } catch (Throwable th) {
                // The context is restored on both normal and exceptional exit. When
                // clearThreadContext returns false, restoring is left to undispatchedCompletion.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextSupport.restore(context, oldState);
                }
                throw th;
            }
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                ThreadContextSupport.restore(context, oldState);
            }
        } catch (DispatchFailure e) {
            // A DispatchFailure is reported with its wrapped cause, not as a fatal error.
            CharCheck.handleException(delegate().getContext(), e.wrapped);
        } catch (Throwable th) {
            handleFatalException(th);
        }
    }
}
