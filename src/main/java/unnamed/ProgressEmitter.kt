/*
 * Snaps the holder's progress to the sample fraction passed through the shared easing curve. Both
 * modes compute the same value.
 */
package unnamed

class ProgressEmitter(private val holder: ProgressHolder, private val params: ProgressSample, private val mode: Byte) {

    suspend fun run() {
        when (mode.toInt()) {
            0 -> emitProgress()
            else -> emitFallback()
        }
    }

    suspend fun emitProgress() {
        holder.progress.snapTo(ProgressEasing.curve.transform(params.fraction))
    }

    suspend fun emitFallback() {
        holder.progress.snapTo(ProgressEasing.curve.transform(params.fraction))
    }
}
