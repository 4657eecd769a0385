package unnamed

import app.jalvevex.ipc.IJalvevexVpnCallback
import app.jalvevex.ipc.VpnStatus
import app.jalvevex.ipc.VpnStatusKt
import kotlinx.coroutines.flow.update

/** The daemon's pushes to the UI side, written into [repo]'s states. */
class VpnCallback(private val repo: VpnRepositoryImpl) : IJalvevexVpnCallback.Stub() {
    override fun onStatus(status: VpnStatus) {
        // A push is newer than any status pull still in flight, so it moves the generation on.
        synchronized(repo.stateLock) {
            repo.generation++
            repo.vpnState.value = VpnStatusKt.toDomain(status)
        }
    }

    override fun onStats(txBps: Long, rxBps: Long, txBytes: Long, rxBytes: Long) {
        repo.trafficState.value = TrafficSnapshot(txBps, txBytes, rxBps, rxBytes)
    }

    override fun onLatency(serverId: String, tcpRttMs: Long) {
        repo.measurementsState.update { it + (serverId to tcpRttMs) }
    }

    override fun onShareStats(enabled: Boolean, slotsUsed: Int, txBytes: Long, rxBytes: Long, phase: String?) {
        repo.settingsState.value = ShareStats(enabled, slotsUsed, txBytes, rxBytes, phase)
    }
}
