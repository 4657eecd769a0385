/*
 * Runnable whose run only enters and leaves the monitor on the client's field b. A thread running
 * it therefore blocks until any other holder of that lock lets go.
 */
package unnamed;

import androidx.work.multiprocess.RemoteWorkManagerClient;

public final class SessionHandler implements Runnable {
    public static final String TAG = LogTags.tagWithPrefix("SessionHandler");
    public final RemoteWorkManagerClient client;

    public SessionHandler(RemoteWorkManagerClient remoteWorkManagerClient) {
        this.client = remoteWorkManagerClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // only acquires and releases the client's lock
        synchronized (this.client.b) {
        }
    }
}
