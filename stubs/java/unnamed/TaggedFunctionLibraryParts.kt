// Stand-ins for the library pieces merged into TaggedFunction (Compose modifier nodes, locals and input mode, update targets); no app job uses them.
package unnamed

import java.util.function.Supplier

/** A modifier node that reads composition locals. */
fun interface LocalReader {
    fun currentValueOf(local: CompositionLocal): Any?
}

object LocalAccess {
    @JvmStatic
    fun currentValue(reader: LocalReader, local: CompositionLocal): Any? = reader.currentValueOf(local)
}

object AndroidLocals {
    /** LocalContext: the reader hands in the host's context. */
    @JvmField
    val CONTEXT = CompositionLocal(null)
}

enum class InputMode { PHONE, TV }

object InputModeDefaults

object PhoneMode {
    @JvmField
    val VALUE = InputMode.PHONE
}

object TvMode {
    @JvmField
    val VALUE = InputMode.TV
}

/** A node whose pending updates are counted until cleared. */
class UpdateTarget {
    @JvmField
    var pending = 0
}

object TargetUpdates {
    @JvmStatic
    fun refresh(target: UpdateTarget, flags: Int) {
        target.pending = target.pending + 1 or flags
    }

    @JvmStatic
    fun clear(target: UpdateTarget) {
        target.pending = 0
    }
}

class DelegateHolder(@JvmField val delegate: Supplier<*>)

class EventPayload(@JvmField val value: Any?)

interface TraversableNode

/** A node that a traversal visits while it is active; invalidating it marks it for a redraw. */
class TrackedNode : TraversableNode {
    @JvmField
    var active = true

    @JvmField
    var invalidated = false
}

object NodeInvalidation {
    @JvmStatic
    fun invalidate(node: TrackedNode) {
        node.invalidated = true
    }
}

abstract class ManagedNode : TreeNode {
    @JvmField
    var deactivated = false
}

interface ModifierItem

class CombinedItem(@JvmField val outer: ModifierItem, @JvmField val inner: ModifierItem) : ModifierItem
