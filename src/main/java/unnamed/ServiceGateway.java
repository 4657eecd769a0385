package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public interface ServiceGateway {
    Object attach(Continuation continuation);

    Object awaitReady(Continuation continuation);

    Object measure(List list, Continuation continuation);

    void connect(String str);

    Object detach(Continuation continuation);

    StateFlow getState();

    StateFlow getStatus();

    /**
     * The hooks below default to returning Unit right away, so an implementation overrides
     * only the ones it needs.
     */
    default Object fallbackValue(boolean isFailed, Continuation continuation) {
        return Unit.INSTANCE;
    }

    StateFlow getGetScope();

    default Object refresh(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default StateFlow getDefaultScope() {
        return StateFlowKt.MutableStateFlow(TrafficSnapshot.EMPTY);
    }

    default Object onStop(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
