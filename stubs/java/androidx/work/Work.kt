// Stand-in for WorkManager: workers, their input data and results, and a manager that runs each one-off request on its own thread, again after each retry.
package androidx.work

import android.app.Notification
import android.content.Context
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import unnamed.WorkerBase

class Data private constructor(private val values: Map<String, Any?>) {
    fun getString(key: String): String? = values[key] as? String

    val keyValueMap: Map<String, Any?> get() = values

    class Builder {
        private val values = LinkedHashMap<String, Any?>()

        fun putString(key: String, value: String?) = apply { values[key] = value }

        fun putLong(key: String, value: Long) = apply { values[key] = value }

        fun build() = Data(values.toMap())
    }
}

class ForegroundInfo(val notificationId: Int, val notification: Notification, val foregroundServiceType: Int)

abstract class ListenableWorker(private val context: Context, private val params: WorkerParameters) : WorkerBase() {
    val applicationContext: Context get() = context.applicationContext

    val inputData: Data get() = params.inputData

    val runAttemptCount: Int get() = params.runAttemptCount

    /**
     * These results carry no output Data, unlike WorkManager's.
     */
    sealed class Result {
        object Success : Result()
        object Retry : Result()
        object Failure : Result()

        companion object {
            @JvmStatic fun success(): Result = Success

            @JvmStatic fun retry(): Result = Retry

            @JvmStatic fun failure(): Result = Failure
        }
    }
}

abstract class CoroutineWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    abstract suspend fun doWork(): Result

    open suspend fun getForegroundInfo(): ForegroundInfo = throw IllegalStateException("no foreground info")
}

/** A one-off run of [workerClass] with [inputData]; [result] completes with the last run's result. */
class OneTimeWorkRequest(val workerClass: Class<out CoroutineWorker>, val inputData: Data) {
    val result = CompletableFuture<ListenableWorker.Result>()
}

class WorkManager private constructor(private val context: Context) {
    fun enqueue(request: OneTimeWorkRequest) {
        thread(name = "WorkManager") {
            var attempt = 0
            while (true) {
                val worker = request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(context, WorkerParameters(request.inputData, attempt))
                worker.used = true
                val result = try {
                    runBlocking { worker.doWork() }
                } catch (e: Exception) {
                    ListenableWorker.Result.failure()
                }
                if (result != ListenableWorker.Result.retry()) {
                    request.result.complete(result)
                    return@thread
                }
                // The wait grows by BACKOFF_MS per attempt, so 100, 200, then 300 ms;
                // WorkManager's default backoff is exponential from 30 seconds.
                attempt++
                Thread.sleep(BACKOFF_MS * attempt)
            }
        }
    }

    companion object {
        /** The stand-in's retry backoff, linear and short. */
        const val BACKOFF_MS = 100L

        /**
         * Builds a new manager on each call, where WorkManager returns one process-wide instance.
         */
        @JvmStatic
        fun getInstance(context: Context) = WorkManager(context.applicationContext)
    }
}
