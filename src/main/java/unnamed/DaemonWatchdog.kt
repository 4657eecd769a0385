/*
 * Runs one of four delayed jobs, chosen by the kind byte. The daemon-related kinds compare their
 * captured value with a current counter, generation or attempt, some of them under a shared lock,
 * so a job that outlived its trigger does nothing. Kind 0 polls a callback and may kill this
 * process, kind 1 probes and then connects, kind 2 fails a pending request once its time is up,
 * and any other kind reports a lost daemon and later falls back to idle.
 */
package unnamed

import android.util.Log

import app.jalvevex.vpn.JalvevexVpnService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * One of four delayed jobs, chosen by [kind]. For the daemon jobs [value] is the generation the job was started
 * for, and the job stops once that generation is no longer current; for kind 2 it is the timeout in milliseconds.
 */
class DaemonWatchdog(
    private val target: Any,
    private val value: Long,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    /**
     * Builds the same job with target and value in swapped order and no completion.
     */
    constructor(value: Long, target: Any, kind: Byte) : this(target, value, null, kind)

    /**
     * The scope is ignored, so the job runs the same way on any scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val g = target as () -> Any?
                delay(1500L)
                while (true) {
                    var waitMore = false
                    synchronized(lock) {
                        // The job acts only while its value still equals the counter and the VPN
                        // is not active; otherwise waitMore stays false and the job returns.
                        if (value == counter && !JalvevexVpnService.state.value.isActive) {
                            // A true result from the callback means poll again after 500 ms, and a
                            // false result kills this process.
                            if (g.invoke() as Boolean) {
                                waitMore = true
                            } else {
                                Log.i("DaemonRestart", "restarting :daemon so the next connection loads the core PROTOCOL \u00a79 selects now")
                                android.os.Process.killProcess(android.os.Process.myPid())
                            }
                        }
                    }
                    if (!waitMore) return
                    delay(500L)
                }
            }

            1 -> {
                val kz = target as Viewer
                val e = kz.busy
                val b = kz.client
                try {
                    val result = b.probe.check()
                    // The connect runs only if no newer generation started while the probe was
                    // running.
                    if (value == kz.generation && result.success) {
                        b.connector.connect(null)
                    }
                } finally {
                    // The busy flag is cleared only for the current generation, so a newer job's
                    // flag is left set.
                    if (value == kz.generation) e.value = false
                }
            }

            2 -> {
                val im = target as Request
                // The two delays add up to value ms. For value 5, delay(-3) returns at once, so
                // the wait is only 8 ms.
                delay(value - 8L)
                delay(8L)
                im.waiter?.resumeWith(Result.failure(TimeoutError(value)))
            }

            else -> {
                val za = target as VpnRepositoryImpl
                delay(10000L)
                synchronized(za.bindLock) {
                    // A newer bind attempt changed lastAttempt, so this watchdog stops without
                    // reporting.
                    if (value != za.lastAttempt) return
                    za.reportLost("the daemon did not come back within 10000 ms")
                }
                delay(10000L)
                synchronized(za.bindLock) {
                    if (value != za.lastAttempt) return
                    za.pendingRebind = null
                    // A connect that is in progress keeps its state, and only an idle repository
                    // is set back to IDLE.
                    if (za.connecting) {
                        Log.i("VpnRepositoryImpl", "still no daemon after the rebind; keeping the status of the user's connect")
                    } else {
                        Log.i("VpnRepositoryImpl", "still no daemon after the rebind: Idle")
                        za.vpnState.value = VpnState.IDLE
                    }
                }
            }
        }
    }
}
