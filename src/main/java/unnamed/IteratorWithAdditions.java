package unnamed;

import java.util.Iterator;

public final class IteratorWithAdditions extends SupportRemove implements Iterator {
    public SafeIterableMapEntry entry;
    public final SafeIterableMap map;
    // true until the first call to next()
    public boolean beforeStart;

    public IteratorWithAdditions(SafeIterableMap owner) {
        map = owner;
        beforeStart = true;
    }

    /**
     * When the current node is removed, the cursor moves to its Y link. If that is null, the
     * iterator goes back to the start state and next() again begins at map.V.
     */
    @Override
    public final void a(SafeIterableMapEntry removed) {
        SafeIterableMapEntry current = entry;
        if (removed == current) {
            beforeStart = (entry = current.Y) == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (beforeStart) {
            return map.V != null;
        }
        SafeIterableMapEntry current = entry;
        return current != null && current.X != null;
    }

    @Override
    public final Object next() {
        if (beforeStart) {
            beforeStart = false;
            return entry = map.V;
        }
        SafeIterableMapEntry current = entry;
        SafeIterableMapEntry following;
        if (current != null) {
            following = current.X;
        } else {
            following = null;
        }
        // Returns null once there is no X link; hasNext reports this beforehand.
        entry = following;
        return following;
    }
}
