/*
 * Runs one of two jobs against a CoreInstaller while holding its mutex. Mode 0 reports whether it
 * is installed, and any other mode clears a pending removal.
 */
package unnamed

class CleanupJob(private val target: CoreInstaller,
                 private val mode: Byte) {

    suspend fun run(): Any? = when (mode.toInt()) {
        0 -> runCheck()
        else -> runCleanup()
    }

    suspend fun runCheck(): Boolean? {
        val lock = target.mutex
        lock.lock()

        return try {
            target.isInstalled()
        } finally {
            lock.unlock()
        }
    }

    suspend fun runCleanup() {
        val lock = target.mutex
        lock.lock()
        try {
            val pending = target.pendingRemoval ?: return
            if (target.activeInstall != null) return
            val candidates = target.filterCompatible(listOfNotNull(target.repository.state.value?.core))
            if (candidates.isNotEmpty()) {
                val best = candidates.first()
                // Removal goes ahead only when there is no compatible candidate, or when the first
                // candidate compares newer than the pending version.
                if (compareVersions(best.version, pending.second) <= 0) return
            }
            target.installedEntries.remove(Pair(pending.second, pending.third))
            target.pendingRemoval = null
        } finally {
            lock.unlock()
        }
    }
}
