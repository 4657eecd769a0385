// Stand-ins for androidx.window's window-bounds types that PolicyHelper.computeWindowBounds calls.
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect

fun interface DensitySource {
    fun density(context: Context): Float
}

interface WindowBoundsProvider {
    fun computeWindowBounds(activity: Context, uiMode: DensitySource): WindowBoundsInfo?
}

class BoundsBox(val rect: Rect)

class WindowBoundsInfo(val bounds: BoundsBox, val density: Float) {
    constructor(rect: Rect, density: Float) : this(BoundsBox(rect), density)
}

/** Reads an activity's window bounds the way one range of API levels allows. */
fun interface BoundsReader {
    fun computeBounds(activity: Activity): Rect
}

class Api30BoundsReader private constructor() : BoundsReader {
    companion object {
        @JvmField
        val INSTANCE = Api30BoundsReader()
    }

    override fun computeBounds(activity: Activity): Rect = activity.windowManager.currentWindowMetrics.bounds
}

object Api28BoundsReader {
    /** The display area the window can use. */
    @JvmField
    val BOUNDS = BoundsReader { activity -> Rect().also { activity.windowManager.defaultDisplay.getRectSize(it) } }
}
