// Stand-in for kotlinx.coroutines' CoroutineContext.job under a renamed name.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.job

object ScopeHelper {
    fun create(context: CoroutineContext): Job = context.job
}
