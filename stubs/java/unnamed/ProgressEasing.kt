// Stand-in for material3's predictive back easing: a cubic Bezier curve from (0, 0) to (1, 1).
package unnamed

object ProgressEasing {
    val curve = Curve(0.1f, 0.1f, 0f, 1f)

    class Curve(private val x1: Float, private val y1: Float, private val x2: Float, private val y2: Float) {
        private fun at(t: Float, p1: Float, p2: Float) = 3 * (1 - t) * (1 - t) * t * p1 + 3 * (1 - t) * t * t * p2 + t * t * t

        /** The curve's y where its x is [fraction], found by bisection. */
        fun transform(fraction: Float): Float {
            var low = 0f
            var high = 1f
            repeat(32) {
                val mid = (low + high) / 2
                if (at(mid, x1, x2) < fraction) low = mid else high = mid
            }
            return at((low + high) / 2, y1, y2)
        }
    }
}
