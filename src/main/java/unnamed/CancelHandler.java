package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The waiter's cancellation handler (R8 lambda group, kind 6): cancels the future it waits on. */
public final class CancelHandler implements Function1 {
    private final ListenableFuture future;
    public final byte kind;

    public CancelHandler(ListenableFuture future, byte kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object cause) {
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
