package unnamed;

import java.util.Iterator;

public final class IteratorWithAdditions extends ay3 implements Iterator {
    public yx3 entry;
    public final by3 map;
    // true until the first call to next()
    public boolean beforeStart;

    public IteratorWithAdditions(by3 owner) {
        map = owner;
        beforeStart = true;
    }

    /**
     * When the current node is removed, the cursor moves to its Y link. If that is null, the
     * iterator goes back to the start state and next() again begins at map.V.
     */
    @Override
    public final void a(yx3 removed) {
        yx3 current = entry;
        if (removed == current) {
            beforeStart = (entry = current.Y) == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (beforeStart) {
            return map.V != null;
        }
        yx3 current = entry;
        return current != null && current.X != null;
    }

    @Override
    public final Object next() {
        if (beforeStart) {
            beforeStart = false;
            return entry = map.V;
        }
        yx3 current = entry;
        yx3 following;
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
