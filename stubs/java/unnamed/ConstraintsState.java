// Stand-in for WorkManager's ConstraintsState.
package unnamed;

public final class ConstraintsState {
}
