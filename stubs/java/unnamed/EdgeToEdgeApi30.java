// Stand-in for androidx activity's EdgeToEdge implementation from API 30, which behaves as the one before it on this host.
package unnamed;

public class EdgeToEdgeApi30 extends EdgeToEdgeApi29 {
}
