package unnamed;

import java.util.Iterator;

public final class zx3 extends ay3 implements Iterator {
    public yx3 V;
    public final by3 X;
    // true until the first call to next()
    public boolean W;

    public zx3(by3 owner) {
        X = owner;
        W = true;
    }

    /**
     * When the current node is removed, the cursor moves to its Y link. If that is null, the
     * iterator goes back to the start state and next() again begins at X.V.
     */
    @Override
    public final void a(yx3 removed) {
        yx3 current = V;
        if (removed == current) {
            W = (V = current.Y) == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (W) {
            return X.V != null;
        }
        yx3 current = V;
        return current != null && current.X != null;
    }

    @Override
    public final Object next() {
        if (W) {
            W = false;
            return V = X.V;
        }
        yx3 current = V;
        yx3 following;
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
