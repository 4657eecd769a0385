// A session whose resource a job closes; null when it holds none.
package unnamed;

public final class Session {
    public Resource resource;
}
