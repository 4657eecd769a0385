// Stand-ins for the Compose modifiers and canvas PolicyHelper.drawImage calls (fillMaxSize, drawBehind, Canvas).
package unnamed

/** A chain of modifier elements. */
class BaseModifier(val elements: List<Any?>) {
    companion object {
        @JvmField
        val EMPTY = BaseModifier(emptyList())
    }
}

object Fractions {
    const val FULL = 1f
}

object ModifierSizing {
    @JvmStatic
    fun fill(modifier: BaseModifier, fraction: Float) = BaseModifier(modifier.elements + ("fill" to fraction))
}

object DrawModifiers {
    @JvmStatic
    fun behind(modifier: BaseModifier, onDraw: (Any?) -> Any?) = BaseModifier(modifier.elements + onDraw)
}

object CanvasLayout {
    @JvmStatic
    fun render(modifier: BaseModifier, composer: Composer, changed: Int) {
        composer.updateRememberedValue(modifier)
    }
}
