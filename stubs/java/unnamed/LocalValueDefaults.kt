// Stand-ins for the library defaults LocalValueResolver hands out (Compose, lifecycle, navigation); no app job reads them.
package unnamed

import android.graphics.PathMeasure

/** Also a bindings registry: its entries under a lock (CommandRunner case 13). */
open class Registry {
    @JvmField
    val lock = java.util.concurrent.locks.ReentrantLock()

    @JvmField
    val entries: MutableMap<Any?, Any?> = HashMap()
}

class SizeValue(@JvmField val value: Float)

object DefaultEntry
object DefaultOption
object DefaultMode
object DefaultPolicy
object DefaultHandler

class IntValueHolder(@JvmField var value: Int)

class IntPairState(@JvmField var first: Int, @JvmField var second: Int)

class TokenSet

object TokenDefaults {
    @JvmField
    val tokens = TokenSet()
}

object TokenValues {
    @JvmField
    val DEFAULT_VALUE = Any()
}

object FallbackValues {
    @JvmField
    val DEFAULT = Any()
}

/** A plain observable-free value holder standing in for mutableStateOf; as Material's SnackbarHostState it holds the message shown. */
open class StateHolder(@JvmField var value: Any?) {
    constructor() : this(null)

    open fun showMessage(text: String) {
        value = text
    }
}

object StateFactory {
    @JvmStatic
    fun create(value: Any?): StateHolder = StateHolder(value)
}

class EntryStore

class PathMeasureAdapter(@JvmField val measure: PathMeasure)
