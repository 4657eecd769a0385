// Stand-in for Compose's PaddingValues (obfuscated name): start, top, end and bottom padding in dp.
package unnamed

data class yb3(val start: Float, val top: Float, val end: Float, val bottom: Float) : ub3 {
    override fun c(): Float = bottom
}
