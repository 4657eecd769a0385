package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** Draws [drawable] over the whole canvas it is handed. */
class DrawableDrawer(private val drawable: Drawable, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val canvas = value as Canvas
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return UnitResult.INSTANCE
    }
}

/** Runs PolicyHelper.drawImage again for its restart group. */
class DrawImageRestart(
    private val kind: Int,
    private val changed: Int,
    private val owner: PolicyHelper,
    private val drawable: Drawable,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        owner.drawImage(drawable, composer as Composer, changed or kind)
        return UnitResult.INSTANCE
    }
}
