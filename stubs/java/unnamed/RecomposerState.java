// Stand-in for Compose's Recomposer.State.
package unnamed;

public enum RecomposerState {
    ShutDown, ShuttingDown, Inactive, Idle, PendingWork
}
