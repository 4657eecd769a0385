/*
 * A mutable record that ties an index and a LifecycleOwner to several other index fields and two
 * lifecycle states.
 */
package unnamed;

import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEntry {
    public int minIndex;
    public int prevIndex;
    public int nextIndex;
    public int lastIndex;
    public int index;
    public LifecycleOwner owner;
    public boolean pending;
    public State maxIndex;
    public State currentState;

    public LifecycleEntry(int index, LifecycleOwner owner) {
        this.index = index;
        this.owner = owner;
        this.pending = false;
        // Both states start at RESUMED.
        this.currentState = this.maxIndex = State.RESUMED;
    }

    /**
     * Same as the two-argument constructor except that it marks the entry pending; variant is not
     * read.
     */
    public LifecycleEntry(int index, LifecycleOwner owner, int variant) {
        this.index = index;
        this.owner = owner;
        this.pending = true;
        this.currentState = this.maxIndex = State.RESUMED;
    }

    /**
     * Leaves every field at its default: indices zero, owner and states null, pending false.
     */
    public LifecycleEntry() {
    }
}
