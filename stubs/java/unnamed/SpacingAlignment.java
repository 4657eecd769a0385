package unnamed;

/** Stand-in for the alignment a spacedBy arrangement carries. */
public final class SpacingAlignment {
    public final byte kind;

    public SpacingAlignment(byte kind) {
        this.kind = kind;
    }
}
