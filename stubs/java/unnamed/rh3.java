// Stand-in for Compose's pointerInteropFilter dispatch states.
package unnamed;

public enum rh3 {
    Unknown, Dispatching, NotDispatching
}
