// Stand-in for WorkManager's WorkerParameters: what a worker is constructed with.
package androidx.work;

public class WorkerParameters {
    public final Data inputData;
    public final int runAttemptCount;

    public WorkerParameters() {
        this(new Data.Builder().build(), 0);
    }

    public WorkerParameters(Data inputData, int runAttemptCount) {
        this.inputData = inputData;
        this.runAttemptCount = runAttemptCount;
    }
}
