// Stand-in for a Firebase heartbeat.
package unnamed;

public final class Heartbeat {
}
