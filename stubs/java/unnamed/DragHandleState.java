// Stand-in for material3's TooltipState: whether the tooltip shows.
package unnamed;

public final class DragHandleState {
    public final Coordinator coordinator;
    public boolean visible;

    public DragHandleState(Coordinator coordinator) {
        this.coordinator = coordinator;
    }
}
