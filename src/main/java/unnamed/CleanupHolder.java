// The holder of a cleanup (target) that a job releases.
package unnamed;

public final class CleanupHolder {
    public Object target;
}
