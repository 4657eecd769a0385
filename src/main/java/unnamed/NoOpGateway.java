package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The gateway of limited mode (the daemon process): it binds nothing, stays idle and answers
 * every call at once.
 */
public final class NoOpGateway implements ServiceGateway {
    private final StateFlow status = StateFlowKt.MutableStateFlow(VpnState.IDLE);
    private final StateFlow state = StateFlowKt.MutableStateFlow(null);
    private final StateFlow measurements = StateFlowKt.MutableStateFlow(Collections.emptyMap());

    public NoOpGateway(Context context) {
    }

    @Override
    public Object attach(Continuation continuation) {
        return null;
    }

    @Override
    public Object awaitReady(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object measure(List list, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public void connect(String str) {
    }

    @Override
    public Object detach(Continuation continuation) {
        return null;
    }

    @Override
    public StateFlow getState() {
        return state;
    }

    @Override
    public StateFlow getStatus() {
        return status;
    }

    @Override
    public StateFlow getGetScope() {
        return measurements;
    }
}
