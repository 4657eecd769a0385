// Stand-in for androidx Lifecycle.State, in its order.
package unnamed;

public enum kl2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
