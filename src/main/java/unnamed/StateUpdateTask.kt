/*
 * Imports or resolves the config entry for key and writes the result into the owner's state with a
 * compare-and-set retry loop, clearing the busy or loading flag.
 */
package unnamed

import kotlinx.coroutines.launch

class StateUpdateTask(private val owner: ResultOwner, private val key: String) {

    suspend fun fetch() {
        val out = owner.services.sync.importConfig(key)
        val outcome: Outcome = when (out) {
            is OkResult -> SuccessOutcome(out.value)
            is ErrResult -> ErrOutcome(out.error)
            else -> Unreachable.fail()
        }
        val ok = outcome is SuccessOutcome
        val state = owner.state
        // Retries until no other writer changed state in between; a failed import keeps the old
        // status, and success clears it.
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(outcome = outcome, status = if (ok) "" else current.status, busy = false))) break
        }
        if (ok) Scopes.of(owner).launch { owner.afterImport() }
    }

    suspend fun resolve() {
        val entry = owner.services.installer.resolveEntry { owner.lookupEntry(key) }
        val state = owner.state
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(loadResult = entry, loading = false))) break
        }
    }
}
