// Stand-in for Compose's pointerInteropFilter state: whether the view is taking the gesture.
package unnamed;

public final class InteropState {
    public DispatchToViewState state;
}
