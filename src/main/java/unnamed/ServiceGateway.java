package unnamed;

import java.util.List;

public interface ServiceGateway {
    Object attach(Continuation2 continuation2);

    Object awaitReady(SuspendContinuation continuation);

    Object bindAll(List list, SuspendContinuation continuation);

    UnitResult connect(String str);

    Object detach(SuspendContinuation continuation);

    GatewayDefaults DEFAULT_SERVICE = GatewayDefaults.INSTANCE;

    FlowWrapper getState();

    FlowWrapper getStatus();

    /**
     * The hooks below default to returning UnitResult right away, so an implementation overrides
     * only the ones it needs.
     */
    default Object fallbackValue(boolean isFailed, SuspendContinuation continuation) {
        return UnitResult.INSTANCE;
    }

    FlowWrapper getScope();

    default Object onStart(SuspendContinuation continuation) {
        return UnitResult.INSTANCE;
    }

    default StateHandle defaultScope() {
        return GatewayDefaults.DEFAULT_STATE;
    }

    default Object onStop(SuspendContinuation continuation) {
        return UnitResult.INSTANCE;
    }
}
