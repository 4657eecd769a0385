/*
 * Casts both arguments to ChannelHealth and orders them by startedAt, largest first.
 */
package unnamed;

import java.util.Comparator;

/** Orders channel attempts (kind 12) newest first. */
public final class RecentFirst implements Comparator<Object> {
    public final byte kind;

    public RecentFirst(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Passing b before a reverses Long.compare, so startedAt 200 sorts ahead of 100.
        return Long.compare(((ChannelHealth) b).startedAt, ((ChannelHealth) a).startedAt);
    }
}
