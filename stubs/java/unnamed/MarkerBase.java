// Stand-in for the unidentified library interface that ConfigMarker extends; it declares no members.
package unnamed;

public interface MarkerBase {
}
