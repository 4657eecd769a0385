package unnamed

import kotlinx.coroutines.sync.withLock

private suspend fun releaseAndReturn(owner: TransactionOwner): Boolean =
	owner.mutex.withLock { owner.fetch() }

private suspend fun releaseResource(owner: TransactionOwner) =
	owner.mutex.withLock {
	val failure = owner.failure
	// Cleared only when not busy; the failed label's completed set is dropped with it.
	if (failure != null && !owner.busy) {
		owner.completedSets.remove(failure.label as String)
		owner.failure = null
	}
}
