package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

/** Function0 lambdas over a job; kind 18 answers whether a copy should stop: the job is no longer active. */
public final class StopCheck implements Function0 {
    public final Job job;
    public final byte kind;

    public StopCheck(Job job, byte kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return !job.isActive();
    }
}
