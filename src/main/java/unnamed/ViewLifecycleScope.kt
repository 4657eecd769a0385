/*
 * A coroutine scope bound to a view and a session host; its pending reference is shared by the
 * lifecycle state and runSession.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ViewLifecycleScope(
	val view: View,
	val host: SessionHost,
	val scope: CoroutineScope
) : CoroutineScope by scope {

	val pending = AtomicReference<Any?>(null)

	@JvmField
	val lifecycle = LifecycleState(pending)

	/**
	 * Typed Nothing, so this call ends only by throwing.
	 */
	suspend fun collectIn(request: SessionRequest): Nothing = coroutineScope {
		runSession(
			pending,
			{ openSession(request, this@ViewLifecycleScope) },
			{ awaitSessionEnd(this@ViewLifecycleScope) }
		)
	}
}
