/*
 * Forwards a selection transition to the listener only while this guard is the object held in the
 * channel's current slot. Once another guard takes that slot, this one goes silent.
 */
package unnamed;

public final class ConnectionGuard {
    public final GuardedChannel channel;
    public final TransitionListener listener;

    public ConnectionGuard(GuardedChannel channel, TransitionListener listener) {
        this.channel = channel;
        this.listener = listener;
    }

    public final void notifyIfCurrent(Selection2 from, Selection2 to) {
        // Only the guard currently registered on the channel forwards events.
        if (Equality.areEqual(channel.current.get(), this)) {
            listener.onTransition(from, to);
        }
    }
}
