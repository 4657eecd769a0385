package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.Unit;

/** The waiter's cancellation handler (R8 lambda group, kind 6): cancels the future it waits on. */
public final class CancelHandler implements Logger {
    private final ListenableFuture future;
    public final byte kind;

    public CancelHandler(ListenableFuture future, byte kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public Object transform(Object cause) {
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
