// Stand-in for WorkManager's RemoteWorkManagerClient: only its lock is used.
package androidx.work.multiprocess;

public class RemoteWorkManagerClient {
    public final Object b = new Object();
}
