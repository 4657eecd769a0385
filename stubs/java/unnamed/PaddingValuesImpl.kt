// Stand-in for foundation's PaddingValuesImpl, the PaddingValues(start, top, end, bottom) class: start, top, end and bottom padding in dp.
package unnamed

data class PaddingValuesImpl(val start: Float, val top: Float, val end: Float, val bottom: Float) : BasePaddingValues {
    override fun c(): Float = bottom
}
