// Stand-in for Compose's Recomposer.State.
package unnamed;

public enum fq3 {
    ShutDown, ShuttingDown, Inactive, Idle, PendingWork
}
