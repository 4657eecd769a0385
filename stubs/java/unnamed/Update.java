// Stand-in for a Firebase heartbeat update.
package unnamed;

public final class Update {
}
