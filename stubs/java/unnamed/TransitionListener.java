// Stand-in for the unidentified library listener that ConnectionGuard forwards transitions to.
package unnamed;

public interface TransitionListener {
    void onTransition(Selection2 from, Selection2 to);
}
