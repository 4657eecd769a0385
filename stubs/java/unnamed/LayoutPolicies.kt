// Stand-ins for Compose layout and state policy interfaces (ContentScale, Arrangement, SnapshotMutationPolicy) PolicyHelper implements.
package unnamed

enum class ReadingDirection { Ltr, Rtl }

class LayoutDensity(val density: Float)

interface ScaleFactorPolicy {
    fun reduceBounds(lArg: Long, anotherLArg: Long): Long
}

interface EquivalencePolicy {
    fun areEqual(any: Any?, any1: Any?): Boolean
}

interface HorizontalArranger {
    fun getDefaultSpacing(): Float

    fun arrangeHorizontal(ps: LayoutDensity, i: Int, ints: IntArray, ih: ReadingDirection, result: IntArray)
}

interface VerticalArranger {
    fun arrangeVertical(i: Int, ps: LayoutDensity, ints: IntArray, result: IntArray)
}

interface PolicyMarker

class ValueTable(private val values: LongArray) {
    fun valueAt(index: Int): Long = values[index]
}

class QueryContext(@JvmField val source: Any?)

interface ValueLookup {
    fun queryValue(ud: QueryContext, i: Int): Long
}

object ScaleMath {
    /** The scale that fits a packed (width, height) source inside a packed target. */
    @JvmStatic
    fun fitScale(source: Long, target: Long): Float = minOf(
        Float.fromBits((target shr 32).toInt()) / Float.fromBits((source shr 32).toInt()),
        Float.fromBits(target.toInt()) / Float.fromBits(source.toInt()),
    )
}
