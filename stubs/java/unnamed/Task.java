// Stand-in for a Compose press interaction task.
package unnamed;

public final class Task {
}
