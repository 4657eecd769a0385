// Stand-in for emoji2's MetadataRepo, the loaded emoji metadata.
package unnamed;

public final class SourceHandle {
}
