package unnamed

import kotlin.coroutines.Continuation

// kotlinx.coroutines' shared-flow slot internals under renamed names, for OffsetTracker.

/** A collector's slot in a shared flow (AbstractSharedFlowSlot). */
abstract class SlotBase {
    abstract fun allocate(slotOwner: SlotOwner): Boolean

    /** Frees the slot and gives back the continuations to resume. */
    abstract fun free(slotOwner: SlotOwner): Array<Continuation<Unit>?>
}

/** A flow that hands out collector slots (AbstractSharedFlow). */
abstract class SlotOwner

/** A shared flow's buffer (SharedFlowImpl): the index a new collector starts at and the least index still held. */
abstract class Channel : SlotOwner() {
    @JvmField var nextIndex = 0L
    @JvmField var minIndex = 0L

    /** Lets go of a collector's index and gives back the emitters to resume. */
    abstract fun freeIndex(index: Long): Array<Continuation<Unit>?>
}
