/*
 * Makes one dispatchPreScroll call, with delayMillis as the first argument when reversed and as
 * the second otherwise.
 */
package unnamed

class TimedDelayCoroutine(
    val reverse: Boolean,
    val timer: Timer,
    val delayMillis: Long
) {
    suspend fun run() {
        if (!reverse) {
            timer.connector.dispatchPreScroll(0, delayMillis)
        } else {
            timer.connector.dispatchPreScroll(delayMillis, 0)
        }
    }
}
