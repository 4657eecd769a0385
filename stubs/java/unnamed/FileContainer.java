// Stand-in for activity's ActivityResultContracts, merged under one name: kind 0 is CreateDocument for text/plain, kind 1 OpenDocument.
package unnamed;

public final class FileContainer {
    public final byte kind;

    public FileContainer(byte kind) {
        this.kind = kind;
    }
}
