package unnamed

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/** The view model of the I2P network rows: it reads the routers and the VPN gateway from the app's graph. */
class Toggle(@JvmField val holder: AppGraph) {
    /** The bundle's I2P networks as rows (FlowTransformCollector mode 0), read again whenever a router's state changes. */
    @JvmField
    val rows: StateFlow<Any?> = flow {
        combine(holder.presenter.state, holder.router.state) { bundle, _ -> I2pNetworks.select(bundle?.i2p, I2pScope.BOTH) }
            .collect(FlowTransformCollector(this, this@Toggle, 0))
    }.stateIn(SuspendScope.scopeOf(this), SharingStarted.Eagerly, emptyList<ResultItem>())
}

/** One I2P network's row: its id, name, whether it is public, whether its router has a control socket, and the status read through it. */
data class ResultItem(
    val key: String,
    val data: String,
    val value: Boolean,
    val hasControl: Boolean,
    val status: ResolvedItem?,
)
