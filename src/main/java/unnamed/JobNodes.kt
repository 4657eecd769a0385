package unnamed

// kotlinx.coroutines' job internals under renamed names (a job's state, its incomplete state and node list), for the pieces that walk a job's children.

/** A job seen from inside (JobSupport): its current state object. */
interface Sink3 {
    fun currentState(): Any?
}

/** A job's incomplete state (Incomplete): whether it is active, and its node list. */
interface Flags {
    fun isEnabled(): Boolean
    fun self(): BaseFlags?
}

/** A node of a circular list (LockFreeLinkedListNode); a lone node points at itself. */
open class ListNode {
    private val next: Any = this

    fun rawNext(): Any = next

    fun nextNode(): ListNode = next as ListNode

    open fun isLocked(): Boolean = false
}

/** The head of a node list (LockFreeLinkedListHead). */
open class BaseFlags : ListNode()

/** A list node that holds a child job (ChildHandleNode). */
class ChildNode(@JvmField val child: Sink3) : ListNode()
