// Stand-in for androidx activity's EdgeToEdge implementation from API 35, which behaves as the one before it on this host.
package unnamed;

public class EdgeToEdgeApi35 extends EdgeToEdgeApi30 {
}
