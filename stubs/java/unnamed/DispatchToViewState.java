// Stand-in for Compose's DispatchToViewState, the pointerInteropFilter dispatch states.
package unnamed;

public enum DispatchToViewState {
    Unknown, Dispatching, NotDispatching
}
