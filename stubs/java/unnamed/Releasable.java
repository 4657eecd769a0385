// Stand-in for an unidentified library interface that BaseSource joins; it declares no members.
package unnamed;

public interface Releasable {
}
