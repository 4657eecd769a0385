// Stand-in for the Compose runtime's GroupSourceInformation kept for an anchor.
package unnamed;

public final class SourceInfo {
}
