// Stand-in for the action run when a saveable registry is disposed.
package unnamed;

public interface CachePolicy {
}
