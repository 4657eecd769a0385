// Stand-in for WorkManager's operation body (R8 lambda group, kind 1): runs the block, then posts and completes its outcome.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ExecutionTask implements Runnable {
    private final PolicyHelper tracer;
    private final String label;
    private final Function0 block;
    private final ValueHolder state;
    private final ResultBuilder completer;
    public final byte kind;

    public ExecutionTask(PolicyHelper tracer, String label, Function0 block, ValueHolder state, ResultBuilder completer, byte kind) {
        this.tracer = tracer;
        this.label = label;
        this.block = block;
        this.state = state;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            block.invoke();
            state.postValue(OperationImpl.SUCCESS);
            completer.set(OperationImpl.SUCCESS);
        } catch (Throwable error) {
            // WorkManager posts a FAILURE state that wraps the error, while this stub posts the
            // error itself.
            state.postValue(error);
            completer.setException(error);
        }
    }
}
