// Stand-in for the receiver a Compose fling runs with.
package unnamed;

public final class TaskContext {
}
