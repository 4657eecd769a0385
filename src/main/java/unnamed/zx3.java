package unnamed;

import java.util.Iterator;

public final class zx3 extends SupportRemove implements Iterator {
    public SafeIterableMapEntry V;
    public final SafeIterableMap X;
    // true until the first call to next()
    public boolean W;

    public zx3(SafeIterableMap owner) {
        X = owner;
        W = true;
    }

    /**
     * When the current node is removed, the cursor moves to its Y link. If that is null, the
     * iterator goes back to the start state and next() again begins at X.V.
     */
    @Override
    public final void a(SafeIterableMapEntry removed) {
        SafeIterableMapEntry current = V;
        if (removed == current) {
            W = (V = current.Y) == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (W) {
            return X.V != null;
        }
        SafeIterableMapEntry current = V;
        return current != null && current.X != null;
    }

    @Override
    public final Object next() {
        if (W) {
            W = false;
            return V = X.V;
        }
        SafeIterableMapEntry current = V;
        SafeIterableMapEntry following;
        if (current != null) {
            following = current.X;
        } else {
            following = null;
        }
        // Returns null once there is no X link; hasNext reports this beforehand.
        V = following;
        return following;
    }
}
