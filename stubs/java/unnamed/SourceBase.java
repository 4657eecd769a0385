// Stand-in for the unidentified library interface that ImportSource extends; it declares no members.
package unnamed;

public interface SourceBase {
}
