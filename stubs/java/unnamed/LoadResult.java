// Stand-in for the future emoji2 hands back: whether the emoji font loaded.
package unnamed;

public interface LoadResult {
    Object get() throws InterruptedException, java.util.concurrent.ExecutionException;
}
