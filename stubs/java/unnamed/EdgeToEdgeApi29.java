// Stand-in for androidx activity's EdgeToEdge implementation from API 29, which behaves as the one before it on this host.
package unnamed;

public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {
}
