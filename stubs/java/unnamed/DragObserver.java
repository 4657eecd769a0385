// Stand-in for Compose text's TextDragObserver.
package unnamed;

public interface DragObserver {
}
