// Stand-in for androidx activity's EdgeToEdge facade: the implementation picked once per process.
package unnamed;

public final class EdgeToEdge {
    public static EdgeToEdgeBase a;
}
