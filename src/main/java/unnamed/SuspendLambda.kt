// The standard library's SuspendLambda (internal to it) for the app's Kotlin suspend-lambda groups: create copies the block
// for a call, invokeSuspend runs its body until it suspends, resumeWith runs it on and hands the outcome to the completion.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendLambda(private val arity: Int, private val completion: Continuation<*>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    /** The body; [result] is the awaited value, or the failure that [CoroutineHelpers.throwOnFailure] throws. */
    abstract fun invokeSuspend(result: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Any?>) {
        val done = completion as Continuation<Any?>
        val outcome = try {
            invokeSuspend(result.exceptionOrNull()?.let { CoroutineHelpers.failure(it) } ?: result.getOrNull())
        } catch (e: Throwable) {
            done.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) done.resumeWith(Result.success(outcome))
    }
}
