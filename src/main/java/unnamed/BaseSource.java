/*
 * Abstract type combining SourceProvider and Releasable, with no members of its own.
 */
package unnamed;

public abstract class BaseSource implements SourceProvider, Releasable {
}
