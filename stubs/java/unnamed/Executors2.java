// Stand-in for Play services' direct executor.
package unnamed;

public final class Executors2 {
    public static final TaskExecutor executor = Runnable::run;
}
