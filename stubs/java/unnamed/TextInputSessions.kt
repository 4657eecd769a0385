// Stand-ins for Compose's text-input session plumbing (the session mutex and the platform session).
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.awaitCancellation

interface SessionHost

interface SessionRequest

/** The platform session for [request]. */
fun openSession(request: SessionRequest, scope: ViewLifecycleScope): Any = request

/** A session lasts until its coroutine is cancelled. */
suspend fun awaitSessionEnd(scope: ViewLifecycleScope): Nothing = awaitCancellation()

/** Keeps the opened session in [pending] while [await] runs, and clears it after. */
suspend fun runSession(pending: AtomicReference<Any?>, open: () -> Any?, await: suspend () -> Nothing): Nothing {
    pending.set(open())
    try {
        await()
    } finally {
        pending.set(null)
    }
}
