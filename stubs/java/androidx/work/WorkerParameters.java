// Stand-in for WorkManager's WorkerParameters: what a worker is constructed with.
package androidx.work;

public class WorkerParameters {
}
