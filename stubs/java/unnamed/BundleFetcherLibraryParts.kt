// Stand-ins for the library pieces merged into BundleFetcher (Compose draw params and alignments, lifecycle extras, WorkManager's worker factory, Firebase components, Play services' signature check); no app job uses them.
package unnamed

import android.app.Activity
import android.graphics.Rect

interface LayoutDirectionProvider {
    fun getLayoutDirection(): LayoutDirection
}

interface SizeProvider {
    fun getSize(): DensityInfo
}

interface CacheKeyProvider {
    fun getCacheKey(): Long
}

interface DrawCacheParams

class SizeImpl(private val density: Float, val fontScale: Float) : DensityInfo {
    override fun getDensity(): Float = density
}

class BiasPair(val horizontalBias: Float, val verticalBias: Float)

class VerticalBias(val bias: Float)

class ExtrasKey

interface ExtrasProvider {
    fun getExtras(ys: ExtrasKey): Map<*, *>
}

interface WindowBoundsCalculator {
    fun getWindowBounds(activity: Activity): Rect
}

object WindowBoundsTags {
    const val TAG = "WindowBoundsHelper"
}

/** A WorkManager worker: used once it has run. */
open class WorkerBase {
    @JvmField
    var used = false
}

object WorkerFactoryLog {
    @JvmField
    val TAG = LogTags.tagWithPrefix("WorkerFactory")
}

@Retention(AnnotationRetention.RUNTIME)
annotation class BackgroundExecutor

@Retention(AnnotationRetention.RUNTIME)
annotation class BlockingExecutor

data class QualifiedKey(val qualifier: Class<*>, val type: Class<*>)

fun interface ComponentLookup {
    fun get(key: QualifiedKey): Any?
}

interface ComponentFactory {
    fun getExecutor(c: ComponentLookup): Any
}

/** A certificate's bytes, compared by content. */
open class SignatureData(private val bytes: ByteArray) {
    override fun equals(other: Any?) = other is SignatureData && bytes.contentEquals(other.bytes)

    override fun hashCode() = bytes.contentHashCode()
}

class ByteSignatureData(bytes: ByteArray) : SignatureData(bytes)

class ArrayReadOnlyList(private val count: Int, private val items: Array<Any?>) {
    fun isEmpty() = count == 0

    fun elements(): List<Any?> = items.take(count)

    fun listIterator(index: Int) = elements().listIterator(index)

    companion object {
        @JvmField
        val EMPTY = ArrayReadOnlyList(0, emptyArray())
    }
}

object ElementChecks {
    @JvmStatic
    fun checkElementsNotNull(count: Int, items: Array<Any?>) {
        for (i in 0 until count) requireNotNull(items[i]) { "at index $i" }
    }
}

/** Known Google certificates; this stand-in knows none. */
object GoogleCertificates {
    @JvmField
    val ALL_KEYS = ArrayReadOnlyList.EMPTY

    @JvmField
    val RELEASE_KEYS = ArrayReadOnlyList.EMPTY

    @JvmField
    val KNOWN_SIGNATURES = arrayOf<SignatureData>()
}
