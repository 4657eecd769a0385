// The standard library's coroutine internals the suspend-lambda groups call: Result.throwOnFailure and createFailure, and the job of a context.
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class CoroutineHelpers {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object failure(Throwable error) {
        return ResultKt.createFailure(error);
    }

    public static Job handleOf(CoroutineContext context) {
        return (Job) context.get(Job.Key);
    }
}
