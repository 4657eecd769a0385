// Stand-in for androidx activity's EdgeToEdge facade: the implementation picked once per process.
package unnamed;

public final class u91 {
    public static v91 a;
}
