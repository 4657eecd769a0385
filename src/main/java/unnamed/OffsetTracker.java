/*
 * A slot that claims a position in a Channel. allocate records the channel's nextIndex while the
 * slot is free, and free hands it back through freeIndex. free sets pendingOffset to -1, and
 * allocate succeeds only while it is negative.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public final class OffsetTracker extends SlotBase {
    public long pendingOffset;
    public CancellableContinuation pendingBuffer;

    @Override
    public final Continuation[] free(SlotOwner slotOwner) {
        Channel channel = (Channel) slotOwner;
        long j = this.pendingOffset;
        // The slot is reset before freeIndex runs, and the continuations that call returns go back
        // to the caller.
        this.pendingOffset = -1L;
        this.pendingBuffer = null;
        return channel.freeIndex(j);
    }

    @Override
    public final boolean allocate(SlotOwner slotOwner) {
        Channel channel = (Channel) slotOwner;
        // A non-negative offset means the slot is taken, so a second allocate fails without
        // touching the channel.
        if (this.pendingOffset >= 0) {
            return false;
        }
        long j = channel.nextIndex;
        long j2 = channel.minIndex;
        // Keeps minIndex at or below every held offset; nextIndex 5 with minIndex 7 lowers
        // minIndex to 5.
        if (j < j2) {
            channel.minIndex = j;
        }
        this.pendingOffset = j;
        return true;
    }
}
