/*
 * Declares a service contract whose operations take a Continuation and return Object, along with
 * connect and three FlowWrapper getters. The onStart, onStop and fallbackValue defaults return
 * UnitResult.INSTANCE at once. defaultScope returns the shared GatewayDefaults.DEFAULT_STATE
 * unless an implementation overrides it.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

public interface ServiceGateway {
    Object attach(Continuation continuation2);

    Object awaitReady(Continuation continuation);

    Object bindAll(List list, Continuation continuation);

    UnitResult connect(String str);

    Object detach(Continuation continuation);

    GatewayDefaults DEFAULT_SERVICE = GatewayDefaults.INSTANCE;

    FlowWrapper getState();

    FlowWrapper getStatus();

    default Object fallbackValue(boolean isFailed, Continuation continuation) {
        return UnitResult.INSTANCE;
    }

    FlowWrapper getScope();

    default Object onStart(Continuation continuation) {
        return UnitResult.INSTANCE;
    }

    default StateFlow defaultScope() {
        return GatewayDefaults.DEFAULT_STATE;
    }

    default Object onStop(Continuation continuation) {
        return UnitResult.INSTANCE;
    }
}
