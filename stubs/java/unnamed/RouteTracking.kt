// Stand-ins for Room's invalidation tracker types that RouteSyncCoroutine uses; no app job uses them.
package unnamed

import java.util.concurrent.locks.ReentrantLock

/** Room's ObservedTableStates.ObserveOp. */
enum class ObserveOp { NO_OP, ADD, REMOVE }

/** Room's ObservedTableStates: observer counts per table and whether each table is tracked. */
class ObservedTables(size: Int) {
    val counts = LongArray(size)
    val active = BooleanArray(size)
    val lock = ReentrantLock()
    var pendingSync = false
}

/** Room's invalidation tracker: its tables, those it tracks, and those changed since the last refresh. */
class RouteRouter(val tableNames: Array<String>) {
    val observedTables = ObservedTables(tableNames.size)
    val tracked = HashSet<String>()
    val invalidated = HashSet<String>()
}

/** Room's pooled connection: whether it is in a transaction, and a transaction of a given mode. */
interface RouteSource {
    fun isChanged(): Boolean

    suspend fun <R> transact(mode: TransactionMode, block: suspend () -> R): R
}

/** Starts or stops tracking each table as its op says. */
internal fun applyChanges(changes: Array<ObserveOp>, router: RouteRouter, source: RouteSource) {
    changes.forEachIndexed { i, op ->
        when (op) {
            ObserveOp.ADD -> router.tracked.add(router.tableNames[i])
            ObserveOp.REMOVE -> router.tracked.remove(router.tableNames[i])
            ObserveOp.NO_OP -> {}
        }
    }
}

/** The tables changed since the last refresh; the record starts over. */
internal fun collectChanges(router: RouteRouter): Set<String> =
    router.invalidated.toSet().also { router.invalidated.clear() }
