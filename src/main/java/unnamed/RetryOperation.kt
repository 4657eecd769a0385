package unnamed

// The read step that RetryResultCoroutine.kt runs, from its caller: an operation, the source of the
// version a failure records, and the results.

interface RetryOperation {
    suspend fun run(locked: Boolean, handler: RetryHandler): RetryResult
}

interface RetryHandler {
    /** The current version, read with or without the lock held. */
    suspend operator fun invoke(locked: Boolean): Int
}

open class RetryResult

/** A failed read: the error and the version it was seen at. */
class RetryFailure(val error: Throwable, val version: Int) : RetryResult()
