/*
 * Receives the Android binding callbacks for the VPN daemon service and mirrors them into
 * VpnRepositoryImpl. A connect syncs status and then publishes the IJalvevexVpn interface. A
 * disconnect clears the binder, resets the settings and traffic flows, moves an active VPN state
 * back to CONNECTING and starts a DaemonWatchdog job. Every callback except onNullBinding changes
 * repository state under bindLock, and connect and disconnect share the lastAttempt counter and
 * the job field.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import app.jalvevex.ipc.IJalvevexVpn;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class VpnServiceConnection implements ServiceConnection {
    public final VpnRepositoryImpl repository;

    public VpnServiceConnection(VpnRepositoryImpl vpnRepositoryImpl) {
        this.repository = vpnRepositoryImpl;
    }

    @Override // android.content.ServiceConnection
    public final void onBindingDied(ComponentName componentName) {
        Log.i("VpnRepositoryImpl", "onBindingDied");
        VpnRepositoryImpl vpnRepositoryImpl = this.repository;
        // Clearing the binder and asking for a rebind happen under one lock, so
        // onServiceConnected, which takes the same lock, cannot run between the two steps.
        synchronized (vpnRepositoryImpl.bindLock) {
            vpnRepositoryImpl.binder.setValue(null);
            vpnRepositoryImpl.rebind("binding died");
        }
    }

    @Override // android.content.ServiceConnection
    public final void onNullBinding(ComponentName componentName) {
        Log.i("VpnRepositoryImpl", "onNullBinding");
        // This clears the binder without taking bindLock, unlike the other callbacks.
        this.repository.binder.setValue(null);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.i("VpnRepositoryImpl", "onServiceConnected (binder " + (iBinder == null ? "null" : "present") + ")");
        // asInterface returns null for a null binder; the method then returns early and leaves the
        // binder flow as it was.
        IJalvevexVpn iJalvevexVpnAsInterface = IJalvevexVpn.Stub.asInterface(iBinder);
        if (iJalvevexVpnAsInterface == null) {
            return;
        }
        VpnRepositoryImpl vpnRepositoryImpl = this.repository;
        synchronized (vpnRepositoryImpl.bindLock) {
            // Incrementing lastAttempt marks a new binding, so a watchdog launched on an earlier
            // disconnect still holds the older count.
            vpnRepositoryImpl.lastAttempt++;
            // The watchdog from the previous disconnect is cancelled now that the daemon is back.
            Job sink3 = vpnRepositoryImpl.job;
            if (sink3 != null) {
                sink3.cancel(null);
            }
            vpnRepositoryImpl.job = null;
            try {
                // Status is synced before the binder is published, and a RemoteException is only
                // logged, so the binder is still published when this first sync fails.
                vpnRepositoryImpl.syncStatus(iJalvevexVpnAsInterface);
            } catch (RemoteException e) {
                Log.w("VpnRepositoryImpl", "daemon unreachable right after binding", e);
            }
            vpnRepositoryImpl.binder.setValue(iJalvevexVpnAsInterface);
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.i("VpnRepositoryImpl", "onServiceDisconnected: the daemon died");
        VpnRepositoryImpl vpnRepositoryImpl = this.repository;
        synchronized (vpnRepositoryImpl.bindLock) {
            vpnRepositoryImpl.binder.setValue(null);
            // The stats and traffic flows are reset to their EMPTY snapshots so observers stop
            // showing figures from the dead daemon.
            MutableStateFlow mutableStateFlow = vpnRepositoryImpl.settingsState;
            ShareStats snapshot = ShareStats.EMPTY;
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(snapshot);
            MutableStateFlow mutableStateFlow2 = vpnRepositoryImpl.trafficState;
            TrafficSnapshot.Companion.getClass();
            TrafficSnapshot trafficSnapshot = TrafficSnapshot.EMPTY;
            mutableStateFlow2.getClass();
            mutableStateFlow2.setValue(trafficSnapshot);
            VpnState vpnState = (VpnState) vpnRepositoryImpl.vpnState.getValue();
            // Only an active state is rewritten. It becomes CONNECTING with the same serverId, the
            // clock's current time and the text "preparing", and the remaining fields become zero,
            // null or false.
            if (vpnState.isActive()) {
                MutableStateFlow mutableStateFlow3 = vpnRepositoryImpl.vpnState;
                VpnState connectingState = new VpnState(ConnectionState.CONNECTING, vpnState.serverId, ((Number) vpnRepositoryImpl.clock.invoke()).longValue(), "preparing", 0, null, null, 0L, false);
                mutableStateFlow3.getClass();
                mutableStateFlow3.setValue(connectingState);
            }
            vpnRepositoryImpl.connecting = false;
            // The count is read inside the lock, so the watchdog gets the value of the binding
            // that just ended.
            long j = vpnRepositoryImpl.lastAttempt;
            // Any running watchdog is cancelled before the new one is stored, so job holds only
            // the newest.
            Job sink3 = vpnRepositoryImpl.job;
            if (sink3 != null) {
                sink3.cancel(null);
            }
            // The watchdog runs in appScope and receives the repository and the captured count.
            vpnRepositoryImpl.job = CoroutineBuilders.launch(vpnRepositoryImpl.appScope, null, null, new DaemonWatchdog(vpnRepositoryImpl, j, null, (byte) 3), 3);
        }
    }
}
