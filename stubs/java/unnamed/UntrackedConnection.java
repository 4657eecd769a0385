// Stand-in for Play services' marker of a service connection the tracker leaves unmapped.
package unnamed;

public interface UntrackedConnection {
}
