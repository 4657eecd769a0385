/*
 * Brings the source's table observers in line with the router's per-table observer counts: under
 * the tables' lock, each table becomes an ADD, REMOVE or NO_OP step, and the steps are applied
 * afterwards in an immediate transaction, outside the lock.
 */
package unnamed

import android.database.SQLException
import java.util.concurrent.locks.ReentrantLock

private suspend fun syncRoutes(
	router: RouteRouter,
	boundSource: RouteSource
) {
	if (boundSource.isChanged()) return
	val tables = router.observedTables
	val counts = tables.counts as LongArray
	val lock = tables.lock as ReentrantLock
	lock.lock()
	// Turns the per-table observer counts into the changes since the last sync.
	val changes: Array<ObserveOp>? = try {
		if (!tables.pendingSync) {
			null
		} else {
			// Cleared while locked, so the next sync does work only once pendingSync is set again.
			tables.pendingSync = false
			var changed = false
			val ops = Array(counts.size) { i ->
				val observed = counts[i] > 0L
				val active = tables.active as BooleanArray
				if (observed != active[i]) {
					active[i] = observed
					changed = true
					if (observed) ObserveOp.ADD else ObserveOp.REMOVE
				} else {
					ObserveOp.NO_OP
				}
			}
			// For example, counts [2, 0] with active [false, false] give [ADD, NO_OP]; if all
			// steps are NO_OP, the result is null and no transaction starts.
			if (changed) ops else null
		}
	} finally {
		lock.unlock()
	}
	if (changes != null) {
		boundSource.transact(TransactionMode.IMMEDIATE) { applyChanges(changes, router, boundSource) }
	}
}

private suspend fun syncRouteSet(router: RouteRouter, boundSource: RouteSource): Set<String> {
	if (boundSource.isChanged()) return emptySet()
	return try {
		boundSource.transact(TransactionMode.IMMEDIATE) { collectChanges(router) }
	} catch (e: SQLException) {
		emptySet()
	}
}
