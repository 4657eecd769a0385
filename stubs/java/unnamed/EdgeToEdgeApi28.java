// Stand-in for androidx activity's EdgeToEdge implementation from API 28, which behaves as the one before it on this host.
package unnamed;

public class EdgeToEdgeApi28 extends EdgeToEdgeBase {
}
