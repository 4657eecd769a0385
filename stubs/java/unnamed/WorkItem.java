// Stand-in for WorkManager's WorkSpec.
package unnamed;

public final class WorkItem {
}
