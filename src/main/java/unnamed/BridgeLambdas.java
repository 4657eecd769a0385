/*
 * Calls BridgeInfo again with the captured route, ping, bridge and click action, so that a later
 * composition gets the same inputs. The stored changed flags are passed with bit 1 set, and the
 * incoming flags argument is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts BridgeInfo. */
public final class BridgeLambdas implements Function2 {
    public final RouteSpec route;
    public final Long ping;
    public final ArtifactRef bridge;
    public final Function0 onClick;
    public final int changed;

    public BridgeLambdas(RouteSpec route, Long ping, ArtifactRef bridge, Function0 onClick, int changed) {
        this.route = route;
        this.ping = ping;
        this.bridge = bridge;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        HomeScreensKt.BridgeInfo(route, ping, bridge, onClick, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
