// Stand-in for Compose's transition animation state: the value it shows now.
package unnamed;

public final class TransitionState {
    public final Object value;

    public TransitionState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
